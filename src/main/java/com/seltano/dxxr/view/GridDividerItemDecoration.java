/*
 * Reserves a strip of width pixels on the right and bottom of each cell, then paints those strips
 * for the children currently laid out.
 */
package com.seltano.dxxr.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines of the given width (px) and colour to the right of and below every cell; works
 * with grid and staggered grid layouts.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int width;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int width, int color) {
        this.width = width;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell, including the last column and row, gets the offset, so the grid has lines on
        // its outer right and bottom edges too.
        outRect.set(0, 0, width, width);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The margins are added in, so lines sit outside the cell's full margin box.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The vertical strip runs down to bottom + width, which fills the bottom-right corner
            // square.
            c.drawRect(right, top, right + width, bottom + width, paint);
            // The horizontal strip stops at right, so the corner square is painted only once, by
            // the vertical strip.
            c.drawRect(left, bottom, right, bottom + width, paint);
        }
    }
}
