package com.seltano.dxxr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Article WebView placed inside the detail page's NestedScrollView (activity_photo_web_view);
 * the page scrolls it as part of its content.
 */
public class ScrollWebView extends WebView {

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
