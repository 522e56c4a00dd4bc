// Stand-in for com.github.library.util.ScreenUtils (not served by any registry): screen width and
// bitmap scaling.
package com.github.library.util;

import android.content.Context;
import android.graphics.Bitmap;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Returns the bitmap scaled to the given width and height. */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
