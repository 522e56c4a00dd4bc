package com.seltano.dxxr;

import android.app.Application;

import com.seltano.dxxr.util.SpUtil;

/**
 * The application: hands its context to SpUtil.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SpUtil.init(this);
    }
}
