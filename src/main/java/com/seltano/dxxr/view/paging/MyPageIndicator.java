/*
 * Draws the page dots for PageGridView, which pushes the page count and the current page into it.
 * Each dot has a 3dp radius and takes a 12dp slot, so the view asks for 12dp per page across and
 * 12dp down.
 */
package com.seltano.dxxr.view.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a PageGridView, one per page, the current page's dot filled dark.
 * Hidden when there is only one page.
 */
public class MyPageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int current;

    public MyPageIndicator(Context context) {
        super(context);
    }

    public MyPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // Keeps the current dot inside 0..pageCount-1 when the count shrinks. For a count of 0,
        // max(0, -1) gives 0.
        current = Math.min(current, Math.max(0, pageCount - 1));
        // Dots appear only from two pages up. A single dot would say nothing.
        setVisibility(pageCount > 1 ? VISIBLE : GONE);
        // The width depends on pageCount, so the view is measured again as well as redrawn.
        requestLayout();
        invalidate();
    }

    void setCurrentPage(int page) {
        current = page;
        invalidate();
    }

    private float dot() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (dot() * 4);
        setMeasuredDimension(resolveSize((int) (pageCount * dot() * 4), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = dot();
        float step = r * 4;
        // Centers the row and moves half a slot in so that each circle sits in the middle of its
        // slot. For 3 pages at density 2, r is 6 and step is 24; in a 72px view the dots fall at x
        // = 12, 36 and 60.
        float x = (getWidth() - pageCount * step) / 2 + step / 2;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
        }
    }
}
