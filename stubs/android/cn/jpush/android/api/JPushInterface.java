// Stand-in for the JPush client's JPushInterface (not served by any registry; there is no push
// service here): keeps the debug flag and whether init was called.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static boolean debugMode;
    private static Context appContext;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debugMode) {
            Log.d("JPush", "init " + appContext.getPackageName() + " (no push service here)");
        }
    }
}
