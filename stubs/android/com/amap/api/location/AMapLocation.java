// Stand-in for AMap's AMapLocation (AMap location cannot locate anything here): one location result;
// errorCode 0 means a place was found.
package com.amap.api.location;

/**
 * Holds one fixed result: getAccuracy always gives 0, and getLocationType gives only 1 or 0
 * depending on errorCode, whereas AMap reports a measured accuracy and source.
 */
public class AMapLocation {

    private final int errorCode;
    private final String errorInfo;
    private final String province;
    private final String city;
    private final double latitude;
    private final double longitude;

    AMapLocation(int errorCode, String errorInfo, String province, String city, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.province = province;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return errorCode == 0 ? 1 : 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return 0f;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
