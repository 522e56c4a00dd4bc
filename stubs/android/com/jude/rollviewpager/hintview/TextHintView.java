// Stand-in for TextHintView of com.jude.rollviewpager (not served by any registry): shows the page
// as "current/total" at the bottom right of a RollPagerView.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.jude.rollviewpager.HintView;

public class TextHintView extends TextView implements HintView {

    private int length;

    public TextHintView(Context context) {
        super(context);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    @Override
    public void initView(int length) {
        this.length = length;
        setVisibility(length > 0 ? VISIBLE : GONE);
    }

    @Override
    public void setCurrent(int current) {
        setText((current + 1) + "/" + length);
    }
}
