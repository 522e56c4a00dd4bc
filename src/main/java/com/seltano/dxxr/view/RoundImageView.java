/*
 * Clips the ImageView's drawing to a rounded rectangle covering its bounds. The path is rebuilt on
 * every size change.
 */
package com.seltano.dxxr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn with rounded corners (6dp).
 */
public class RoundImageView extends ImageView {

    private final Path path = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 6dp in pixels. At density 2 the corner radius is 12 px, and it is the same on both axes.
        float r = 6 * getResources().getDisplayMetrics().density;
        path.reset();
        // Covers the whole view, padding included, so the corners round the view's edge and not
        // the padded image area.
        path.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // The save and restore around the clip limit it to the image's own drawing.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
