// Stand-in for the JPush client's JPushInterface (not served by any registry; there is no push
// service here): keeps the debug flag, whether init was called and whether pushes are stopped;
// openNotification stands in for the user opening a delivered notice.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static boolean stopped;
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

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /**
     * A notice carrying extras (JSON) that the user opens: broadcast to the app's receiver as
     * JPush does. Returns false, delivering nothing, while pushes are stopped.
     */
    public static boolean openNotification(Context context, String extras) {
        if (stopped) {
            return false;
        }
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
        return true;
    }
}
