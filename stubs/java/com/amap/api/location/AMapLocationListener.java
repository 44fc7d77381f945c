// Stand-in for AMap location (com.amap.api.location): the served jar never calls back under
// Robolectric (it needs its own Android service and a device). Receives each location result.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
