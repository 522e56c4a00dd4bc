// Stand-in for RollPagerView of com.jude.rollviewpager (not served by any registry): a ViewPager that
// turns its pages every few seconds (pausing while touched) with a hint view along the bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {

    /**
     * The delay between pages is fixed here at 3000 ms, and the XML attributes passed to the
     * constructor are not read; RollPagerView takes its play delay from its own XML attributes or
     * from setPlayDelay.
     */
    private static final long DELAY = 3000;

    private final ViewPager viewPager;
    private HintView hintView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            if (viewPager.getAdapter() != null && next < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(next);
                handler.postDelayed(this, DELAY);
            } else {
                onDataChanged();
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int count = getRealCount();
                if (hintView != null && count > 0) {
                    hintView.setCurrent(position % count);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintView(HintView hint) {
        if (hintView != null) {
            removeView((View) hintView);
        }
        hintView = hint;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView((View) hint, lp);
        onDataChanged();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        onDataChanged();
    }

    /** Called when the pages change: starts again at the first page and re-counts the hints. */
    public void onDataChanged() {
        int count = getRealCount();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null && count > 0) {
            int total = adapter.getCount();
            int middle = total / 2;
            viewPager.setCurrentItem(middle - middle % count, false);
        }
        if (hintView != null) {
            hintView.initView(count);
            hintView.setCurrent(0);
        }
        handler.removeCallbacks(turn);
        if (count > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, DELAY);
        }
    }

    private int getRealCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turn);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getRealCount() > 1) {
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turn);
        if (getRealCount() > 1) {
            handler.postDelayed(turn, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
