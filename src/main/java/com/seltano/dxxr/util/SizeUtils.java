package com.seltano.dxxr.util;

import android.content.res.Resources;

/**
 * Unit conversion by the screen's density.
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
