// Stand-in for AMap's AMapLocationClient (AMap location cannot locate anything here): startLocation
// reports, on the main thread, the place the system property "dxxr.amap.location" names, written
// "province,city,latitude,longitude" (e.g. "山西省,大同市,37.87,112.55"); with no such setting, or one
// that cannot be read, it reports errorCode 4.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    private static AMapLocation locate() {
        String place = System.getProperty("dxxr.amap.location");
        try {
            String[] p = place.split(",");
            return new AMapLocation(0, "success", p[0].trim(), p[1].trim(),
                    Double.parseDouble(p[2].trim()), Double.parseDouble(p[3].trim()));
        } catch (RuntimeException e) {
            return new AMapLocation(4, "no location source (dxxr.amap.location: " + place + ")", "", "", 0, 0);
        }
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
