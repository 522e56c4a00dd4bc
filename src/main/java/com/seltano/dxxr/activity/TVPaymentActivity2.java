/*
 * Shows the second step of the TV payment flow, a payment-code screen. onCreate fetches two code
 * images for the amount passed in, one with moneyType "weChat" and one with "alipay", and each
 * callback loads its image into its own ImageView. Because both are fetched up front, the two
 * option buttons only switch which image is visible and which label is stored in payType.
 * Submitting requires the notice checkbox to be ticked, then forwards the previous step's extras
 * plus "pay_type" to TVPaymentActivity3. EventBus registration and the "Pay_Ok" handler work as in
 * the first step.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.tvPayImageBean;
import com.seltano.dxxr.databinding.ActivityTvpayment2Binding;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TVPaymentActivity2 extends BaseActivity implements View.OnClickListener {
    ActivityTvpayment2Binding binding;
    /**
     * The default matches the first option's label, so submitting without tapping either option
     * forwards this value.
     */
    String payType="微信支付";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_tvpayment2);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.layoutTitle.tvTitle.setText("收款码");
        binding.layoutTitle.tvRight.setText("");

        binding.tvPay1.setOnClickListener(this);
        binding.tvPay2.setOnClickListener(this);
        binding.tvGo.setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so a "Pay_Ok" post can close this screen
        // while it is on the back stack.
        EventBus.getDefault().register(this);
        // Two independent asynchronous requests are sent; their responses may come back in either
        // order, because each callback picks its target view from its own moneyType.
        getTvPayImage("weChat");
        getTvPayImage("alipay");

        binding.layoutTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_pay1:
                // This label is what TVPaymentActivity3 later receives as "pay_type".
                payType="微信支付";
                // Exactly one of the two code images is visible after each tap, the one matching
                // the stored payType.
                binding.ivPayVx.setVisibility(View.VISIBLE);
                binding.ivPayZfb.setVisibility(View.GONE);
                binding.tvPay1.setTextColor(getResources().getColor(R.color.white));
                binding.tvPay1.setBackgroundResource(R.drawable.shape_tv_type);
                binding.tvPay2.setTextColor(getResources().getColor(R.color.black_font));
                binding.tvPay2.setBackgroundResource(R.drawable.shape_type_line);
                break;
            case R.id.tv_pay2:
                payType="支付宝支付";
                binding.ivPayZfb.setVisibility(View.VISIBLE);
                binding.ivPayVx.setVisibility(View.GONE);
                binding.tvPay2.setTextColor(getResources().getColor(R.color.white));
                binding.tvPay2.setBackgroundResource(R.drawable.shape_tv_type);
                binding.tvPay1.setTextColor(getResources().getColor(R.color.black_font));
                binding.tvPay1.setBackgroundResource(R.drawable.shape_type_line);
                break;
            case R.id.tv_go:
                // Submission stops here until the checkbox is ticked; the toast is the only
                // feedback.
                if(!binding.cbPay.isChecked()){
                    FToast.show(mContext,"请阅读并勾选缴费须知");
                }else {
                    // A new bundle is built from this activity's own intent extras instead of
                    // reusing the intent, adding the chosen pay_type and keeping the same keys.
                    String name = getIntent().getStringExtra("name");
                    String cardNum = getIntent().getStringExtra("cardNum");
                    String phone = getIntent().getStringExtra("phone");
                    String pay_num = getIntent().getStringExtra("pay_num");
                    String time = getIntent().getStringExtra("time");
                    Bundle bundle=new Bundle();
                    bundle.putString("name",name);
                    bundle.putString("cardNum",cardNum);
                    bundle.putString("phone",phone);
                    bundle.putString("pay_num",pay_num);
                    bundle.putString("pay_type",payType);
                    bundle.putString("time",time);
                    startActivitys(mContext,TVPaymentActivity3.class,bundle);
                }
                break;
        }
    }

    private void getTvPayImage(String moneyType){
        HashMap<String, Object> params = new HashMap<>();
        params.put("moneyType",moneyType);
        // The amount comes from the previous step's "pay_num" extra, for example "138", so each
        // image request is tied to the selected amount.
        params.put("moneyNum",getIntent().getStringExtra("pay_num"));
        OkBase ok = OkBaseUtil.getOkBase("get", Constant.URL.Api.tvPayImage,params);
        finalOkGo.request(ok, new com.seltano.dxxr.httpModule.callback.Callback<tvPayImageBean>() {
            @Override
            public void onSuccess(tvPayImageBean bean) {
                if (bean.getCode()==1){
                    // moneyType is captured from the method argument, so each response goes to the
                    // view for its own request; any other value would load nothing.
                    if (moneyType.equals("weChat")){
                        GlideUtil.intoDefault(mContext,bean.getData(),binding.ivPayVx);
                    }else if (moneyType.equals("alipay")){
                        GlideUtil.intoDefault(mContext,bean.getData(),binding.ivPayZfb);
                    }

                }
            }

            @Override
            public void onFailed(ErrorInfo error) {
                // Failure is left to the base callback; the image view keeps its previous content.
                super.onFailed(error);
            }
        },false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEventMainThread(String event) {
        // Only "Pay_Ok" finishes the screen; other string events are ignored.
        if (event.equals("Pay_Ok")){
            finish();
        }
    }
}
