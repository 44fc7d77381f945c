package com.gk.xgsport.ui.commom.search;

/**
 * One popular search word.
 */
public class HostBean {
    private String name;

    public String getName() {
        return name;
    }
}
