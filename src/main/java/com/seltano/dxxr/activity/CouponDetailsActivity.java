/*
 * Shows one coupon deal passed in the Intent under "bean" and lets the user claim it, dial its
 * store or go back. onCreate fills the views and styles the claim button from the bean's
 * receiveStatus, and onClick routes the three controls. A claim posts the bean's id to the
 * shopdeal endpoint. A reply with code 1 marks the same bean as claimed, so later taps on the
 * button take the already-claimed path without another request.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.FoodBean;
import com.seltano.dxxr.databinding.ActivityCouponDetailsBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.HashMap;

/**
 * The activity itself is the click listener for the back, claim and dial controls, and onClick
 * tells them apart by view id.
 */
public class CouponDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ActivityCouponDetailsBinding binding;
    private FoodBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_details);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        bean = (FoodBean.DataBean) getIntent().getSerializableExtra("bean");

        binding.tvClassifyName.setText(bean.getClassifyName());
        binding.tvName.setText(bean.getName());
        // The start and end dates are joined with a padded separator into a single line of text.
        binding.tvServiceTime.setText(bean.getStartDate()+"  至  "+bean.getOffDate());
        binding.tvDescribe.setText(bean.getDescribe());
        binding.tvStoreName.setText(bean.getStoreName());
        binding.tvStoreProduct.setText(bean.getStoreProduct());

        GlideUtil.intoDefault(mContext,bean.getPreferentialImg(),binding.ivPreferentialImg);
        binding.llPlayPhone.setOnClickListener(this);
        binding.btnReceive.setOnClickListener(this);
        binding.llTitle.llBack.setOnClickListener(this);
        // Only statuses 0 and 1 change the button; any other value leaves the text and background
        // the layout set.
        switch (bean.getReceiveStatus()){
            case 0:
                binding.btnReceive.setBackground(getResources().getDrawable(R.drawable.shape_login));
                binding.btnReceive.setText("立即领取");
                break;
            case 1:
                binding.btnReceive.setText("已领取");
                binding.btnReceive.setBackground(getResources().getDrawable(R.drawable.shape_bg_18));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_receive:
                // This reads the bean's current status, which getDeal sets to 1 after a successful
                // claim, so a second tap shows the once-only message instead of posting again.
                switch (bean.getReceiveStatus()){
                    case 0:
                        getDeal(bean.getId());
                        break;
                    case 1:
                        FToast.show(mContext,"一人只能领取一次哦");
                        break;
                }
                break;
            case R.id.ll_play_phone:
                callPhone(bean.getStoreMobile());
                break;
        }
    }

    /**
     * The argument is sent under the key "goodsId"; the only caller passes the deal's id.
     */
    private void getDeal(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId",orderId);
        OkBase okBase =  OkBaseUtil.getOkBase("post", Constant.URL.Api.shopdeal, params);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean s) {
                // Only code 1 changes state, and here just the button text is updated, so its
                // background keeps the style chosen in onCreate. The server message is toasted in
                // either case.
                if (s.getCode() == 1){
                    bean.setReceiveStatus(1);
                    switch (bean.getReceiveStatus()){
                        case 0:
                            binding.btnReceive.setText("立即领取");
                            break;
                        case 1:
                            binding.btnReceive.setText("已领取");
                            break;
                    }
                }
                FToast.show(mContext,s.getMsg());
            }
        },false);
    }


    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // no call permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        startActivity(dialIntent);
    }
}
