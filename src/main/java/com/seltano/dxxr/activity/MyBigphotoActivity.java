package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityMyBigphotoBinding;
import com.seltano.dxxr.util.GlideUtil;

/**
 * Shows one image full screen: the "img" extra, a local file path or a URL. A tap closes it.
 */
public class MyBigphotoActivity extends BaseActivity {
    private ActivityMyBigphotoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_bigphoto);
        GoneStatus();
        GlideUtil.intoDefault(mContext, getIntent().getStringExtra("img"), binding.ivPhoto);
        binding.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
