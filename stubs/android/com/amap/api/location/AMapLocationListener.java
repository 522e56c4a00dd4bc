// Stand-in for AMap's AMapLocationListener (AMap location cannot locate anything here): receives
// each location result.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
