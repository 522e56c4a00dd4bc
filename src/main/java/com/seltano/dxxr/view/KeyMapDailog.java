/*
 * Builds its whole layout in code inside onCreateDialog: an edit box, a hidden spinner and a send
 * label in one white row. The dialog's window is pinned to the bottom of the screen. A tap on send
 * shows the spinner and passes the text to the listener; dismissing the dialog or hiding the
 * spinner is left to the caller.
 */
package com.seltano.dxxr.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.seltano.dxxr.util.FToast;

/**
 * Comment input at the bottom of the screen: an edit box with the given hint and a send button.
 * Send hands the trimmed text to SendBackListener and shows a spinner until the caller's
 * hideProgressdialog(); empty text is not sent.
 */
public class KeyMapDailog extends DialogFragment {

    public interface SendBackListener {
        void sendBack(String text);
    }

    /**
     * The constructor's context is used to build the Dialog and all its views, rather than the
     * fragment's own host.
     */
    private final Context context;
    private final String hint;
    private final SendBackListener listener;
    /**
     * Set only in onCreateDialog, which is why hideProgressdialog checks it for null.
     */
    private ProgressBar progressBar;

    public KeyMapDailog(Context context, String hint, SendBackListener listener) {
        this.context = context;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 10dp in pixels, rounded down; on a density-3 screen pad is 30.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setMaxLines(4);
        // Width 0 with weight 1 lets the edit box take all the room the spinner and send label
        // leave.
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        // The spinner is a square of 3 × pad (90 px at density 3) and stays GONE, taking no space,
        // until send is tapped.
        root.addView(progressBar, new LinearLayout.LayoutParams(pad * 3, pad * 3));

        TextView send = new TextView(context);
        send.setText("发送");
        send.setPadding(pad, pad, 0, pad);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    FToast.show(context, "请输入内容");
                    return;
                }
                // The spinner is shown before the listener runs. The dialog stays open, and the
                // text stays in the box.
                progressBar.setVisibility(View.VISIBLE);
                listener.sendBack(text);
            }
        });
        root.addView(send);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Window settings come after setContentView, once the dialog has its window content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The keyboard opens with the dialog, and the window resizes so the input row sits above
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    /**
     * For the caller once sending has finished. Calling it before the dialog is built does
     * nothing.
     */
    public void hideProgressdialog() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
