/*
 * Wraps one AMap location client, built and configured in the constructor, and passes each
 * location result to callbacks kept in a SparseArray keyed by int. Callers run startLocation to
 * request a fix. The client reports back through onLocationChanged, which stores the fix, hands it
 * to the application object and then calls each registered callback in ascending key order. A
 * failed fix is passed on as null, so callbacks and getmLocation see null rather than the error
 * object. After destroyLocation the client field is null, so startLocation and stopLocation belong
 * before it.
 */
package com.gk.xgsport.ui.location;

import android.util.SparseArray;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gk.xgsport.APP;

public class AppLocation implements AMapLocationListener {

    /**
     * Callbacks keyed by a caller-chosen or auto-assigned int; putting a key that already exists
     * replaces the callback stored there.
     */
    private SparseArray<OLocationCallBack> locationArray = new SparseArray<>();
    // 声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    // 声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    public AppLocation() {
        // The client exists from construction onward, so startLocation can be called right away
        // without further setup.
        initLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        if (null != locationClient) {
            // The client is released first, then both fields are nulled, so a second
            // destroyLocation call falls through the null check and does nothing.
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }


    /**
     * 定位配置初始化
     */
    private void initLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(APP.getApp());
        // 初始化AMapLocationClientOption对象
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // A fresh option object is built on each call, so only the constructor path in
        // initLocation applies it, and startLocation re-applies the same instance.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(10000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This is a static setter called on the class, not on mOption, so it is not carried by the
        // returned object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }


    /**
     * Last result from onLocationChanged; null before the first callback and after any failed one.
     */
    private AMapLocation mLocation = null;

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Starts as null so that both a null argument and a non-zero error code end in a null
        // result below.
        AMapLocation location = null;
        if (amapLocation != null) {
            // The text built here is never stored or logged; only location leaves this
            // method.
            StringBuffer sb = new StringBuffer();
            //errCode等于0代表定位成功，其他的为定位失败
            if (amapLocation.getErrorCode() == 0) {
                location = amapLocation;
                sb.append("定位成功" + "\n");
                sb.append("定位类型: " + amapLocation.getLocationType() + "\n");
                sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
                sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
                sb.append("精    度    : " + amapLocation.getAccuracy() + "米" + "\n");
                sb.append("提供者    : " + amapLocation.getProvider() + "\n");

                sb.append("速    度    : " + amapLocation.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + amapLocation.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : " + amapLocation.getSatellites() + "\n");
                sb.append("国    家    : " + amapLocation.getCountry() + "\n");
                sb.append("省            : " + amapLocation.getProvince() + "\n");
                sb.append("市            : " + amapLocation.getCity() + "\n");
                sb.append("城市编码 : " + amapLocation.getCityCode() + "\n");
                sb.append("区            : " + amapLocation.getDistrict() + "\n");
                sb.append("区域 码   : " + amapLocation.getAdCode() + "\n");
                sb.append("地    址    : " + amapLocation.getAddress() + "\n");
                sb.append("兴趣点    : " + amapLocation.getPoiName() + "\n");
            } else {
                //定位失败
                location = null;
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
                sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
                sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
            }
            sb.toString();
        }
        // These three steps also run when location is null, so the stored value, the application
        // copy and every callback are cleared together on failure.
        mLocation = location;
        APP.getApp().setLocation(location);
        handleResult(location);
    }


    public AMapLocation getmLocation() {
        return mLocation;
    }


    private void handleResult(AMapLocation aMapLocation) {
        // SparseArray keeps keys sorted, so callbacks added under keys 3, 0 and 7 in any order are
        // called for 0, then 3, then 7.
        for (int i = 0; i < locationArray.size(); i++) {
            locationArray.get(locationArray.keyAt(i)).onLocationResult(aMapLocation);
        }
    }

    /**
     * Receives null when the fix failed or no location was delivered, so implementations must
     * handle null.
     */
    public interface OLocationCallBack {
        void onLocationResult(AMapLocation aMapLocation);
    }

    /**
     * Reusing a position replaces the callback already stored there instead of adding a second
     * one.
     */
    public void addLocationListener(int position, OLocationCallBack or) {
        locationArray.put(position, or);
    }

    /**
     * Removing a key that is not present leaves the array unchanged.
     */
    public void removeLocationListener(int position) {
        locationArray.remove(position);
    }

    /**
     * Uses the key after the largest one in use, so no callback still stored is overwritten.
     */
    public void addLocationListener(OLocationCallBack or) {
        // For keys {0, 4} the new key is 5, and an empty array gives 0. Because only the largest
        // key counts, removing it frees it for reuse: with {0, 1, 2} and 2 removed, the next add
        // takes 2 again.
        locationArray.put(locationArray.size() == 0 ? 0 : locationArray.keyAt(locationArray.size() - 1) + 1, or);
    }
}
