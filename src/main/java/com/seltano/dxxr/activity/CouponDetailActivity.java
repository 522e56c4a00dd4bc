/*
 * Shows a coupon detail screen with a fixed title whose back control closes it. It reads no extras
 * and makes no requests, so all other content comes from the layout.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityCouponDetailBinding;

public class CouponDetailActivity extends BaseActivity {
    ActivityCouponDetailBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_detail);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title view is in the shared llTitle include, the same one that holds the back
        // control wired above.
        binding.llTitle.tvTitle.setText("优惠券详情");
    }
}
