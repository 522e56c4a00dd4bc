package com.seltano.dxxr.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.seltano.dxxr.databinding.LayoutLoadingBinding;

/**
 * The loading dialog: layout_loading (a progress bar and its text) in the given theme.
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutLoadingBinding.inflate(getLayoutInflater()).getRoot());
        setCanceledOnTouchOutside(false);
    }
}
