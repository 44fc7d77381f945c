package com.gk.xgsport.ui.commom.bean;

/**
 * The last located city or public IP, with the time it was saved, so it can be reused for an hour.
 */
public class AppIPBean {

    private String ip;
    private String city;
    private long saveTime;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
