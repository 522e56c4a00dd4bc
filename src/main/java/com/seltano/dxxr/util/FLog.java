package com.seltano.dxxr.util;

import android.util.Log;

/**
 * App log under one tag.
 */
public class FLog {
    private static final String TAG = "dxxr";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
