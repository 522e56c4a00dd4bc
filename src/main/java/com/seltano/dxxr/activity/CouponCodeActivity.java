/*
 * Shows a coupon's code as text and as a QR image, along with its store name. All of it comes from
 * a FoodBean.DataBean passed in the launching Intent under "bean". onCreate reads that extra
 * before filling the views, then hands the same code to generateQrcodeAndDisplay.
 */
package com.seltano.dxxr.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.FoodBean;
import com.seltano.dxxr.databinding.ActivityCouponCodeBinding;
import com.seltano.dxxr.util.QRCodeUtil;

public class CouponCodeActivity extends BaseActivity {

    private ActivityCouponCodeBinding binding;
    private FoodBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_code);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be present, because bean is used straight away here and again in
        // generateQrcodeAndDisplay, so a launch without "bean" fails at this point.
        bean = (FoodBean.DataBean) getIntent().getSerializableExtra("bean");
        binding.tvCouponCode.setText("凭证码："+bean.getCouponCode());
        binding.tvStoreName.setText(bean.getStoreName());

        generateQrcodeAndDisplay();
    }

    private void generateQrcodeAndDisplay() {
        // An empty or null code stops with a toast before any bitmap is made, so the image view
        // keeps whatever the layout gave it.
        if (TextUtils.isEmpty(bean.getCouponCode())){
            Toast.makeText(this, "你没有输入二维码内容哟！", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = QRCodeUtil.createQRCode(bean.getCouponCode());
        binding.ivCouponCode.setImageBitmap(bitmap);
    }
}
