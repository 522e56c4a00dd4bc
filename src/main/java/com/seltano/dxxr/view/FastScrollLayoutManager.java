/*
 * Its smooth scroll makes a LinearSmoothScroller whose per-pixel time is scaled by speedFactor,
 * then runs it to the target position. Factors below 1 speed scrolling up and factors above 1 slow
 * it down.
 */
package com.seltano.dxxr.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scrolling spends speedFactor of the usual time per pixel
 * (0.05 scrolls twenty times faster).
 */
public class FastScrollLayoutManager extends LinearLayoutManager {

    private final float speedFactor;

    public FastScrollLayoutManager(Context context, float speedFactor) {
        super(context);
        this.speedFactor = speedFactor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The scroller's time per pixel is multiplied by speedFactor, so the scroll
                // duration scales the same way. With 0.05, a scroll that took 400 ms takes about
                // 20 ms.
                return super.calculateSpeedPerPixel(displayMetrics) * speedFactor;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
