/*
 * Loads the font from assets and walks the TabLayout's view tree. It sets the font on each
 * TextView it finds, which covers the tab titles.
 */
package com.seltano.dxxr.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Sets the app's title font (assets fonts/hwzs.ttf) on every tab title of a TabLayout.
 */
public class TypefaceUtil {

    public static void changeTabsFont(Context context, TabLayout tabLayout) {
        // A new Typeface is created from assets on each call, so call this once the tabs have been
        // added.
        apply(tabLayout, Typeface.createFromAsset(context.getAssets(), "fonts/hwzs.ttf"));
    }

    /**
     * Depth-first walk over the tree. Views that are neither TextView nor ViewGroup are skipped.
     */
    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
