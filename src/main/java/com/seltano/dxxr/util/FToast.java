package com.seltano.dxxr.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short and long toasts, shown on the main thread whichever thread asks.
 */
public class FToast {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(Context context, String text) {
        make(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        make(context, text, Toast.LENGTH_LONG);
    }

    private static void make(final Context context, final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context.getApplicationContext(), text, duration).show();
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text, duration).show();
            }
        });
    }
}
