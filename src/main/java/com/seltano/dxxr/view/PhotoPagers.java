package com.seltano.dxxr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the photo gallery. Multi-touch zooming in a page can hand it a pointer index
 * that no longer exists; such an event is ignored instead of crashing the pager.
 */
public class PhotoPagers extends ViewPager {

    public PhotoPagers(Context context) {
        super(context);
    }

    public PhotoPagers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
