/*
 * Holds the full text and an expanded flag. render() measures the text at the current width with a
 * StaticLayout and builds either the whole text or a cut version, each with a clickable toggle at
 * the end. Because measuring needs a real width, render runs right away only when the view already
 * has a width. Otherwise it runs after a size change.
 */
package com.seltano.dxxr.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView for long introductions: text longer than three lines is cut with "…展开", and the
 * toggle switches between that and the full text ending in "收起".
 */
public class CollapsibleTextView extends TextView {

    private static final int MAX_LINES = 3;
    private String fullText;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        super(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullString(String text) {
        fullText = text == null ? "" : text;
        // New text always starts collapsed.
        expanded = false;
        // A ClickableSpan reacts to taps only when LinkMovementMethod is set.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(fullText);
        // At width 0 nothing can be measured, so rendering waits for onSizeChanged.
        if (getWidth() > 0) render();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change alters line breaks. The post lets render run after the current
        // layout pass.
        if (fullText != null && w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return;
        // The view's own paint and line spacing are used, so the counted lines match what is
        // shown.
        StaticLayout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= MAX_LINES) {
            setText(fullText);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (expanded) {
            sb.append(fullText).append(" ");
        } else {
            int end = Math.max(0, layout.getLineEnd(MAX_LINES - 1) - 4);
            sb.append(fullText, 0, end).append("…");
        }
        int start = sb.length();
        sb.append(expanded ? "收起" : "展开");
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Flips the state and rebuilds the text from fullText.
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sb);
    }
}
