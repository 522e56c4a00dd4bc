/*
 * Holds the first step of a TV fee payment form. Two option buttons each set a fixed amount in
 * tvPayNum and store a period label in time, and they swap styles so only one looks selected. The
 * submit button checks the inputs in a fixed order and shows a toast for the first one that fails.
 * When all checks pass, it sends name, card number, phone, amount and period as string extras to
 * TVPaymentActivity2. The activity registers on the default EventBus in onCreate, unregisters in
 * onDestroy, and closes itself when the "Pay_Ok" string event arrives.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityTvpayment1Binding;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TVPaymentActivity1 extends BaseActivity implements View.OnClickListener {
    ActivityTvpayment1Binding binding;
    /**
     * Stays null until one of the two period options is tapped; whatever it holds at submit time
     * is forwarded as the "time" extra.
     */
    String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tvpayment1);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.layoutTitle.tvTitle.setText("电视缴费");
        binding.layoutTitle.tvRight.setText("缴费记录");

        // The activity is the single click listener for these four views, and onClick tells them
        // apart by view id.
        binding.layoutTitle.llRight.setOnClickListener(this);
        binding.tvPay1.setOnClickListener(this);
        binding.tvPay2.setOnClickListener(this);
        binding.tvGo.setOnClickListener(this);
        // This registration is paired with the unregister call in onDestroy, so the subscriber is
        // removed when the screen is destroyed.
        EventBus.getDefault().register(this);

        binding.layoutTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                startActivitys(mContext, TvPayHistoryActivity.class, null);
                break;
            case R.id.tv_pay1:
                time = "半年";
                // This text is later read back and forwarded as "pay_num"; the first option sets
                // "138" and the second sets "276".
                binding.tvPayNum.setText("138");
                // The chosen button gets white text on the filled shape and the other gets dark
                // text on the outline shape, so the two always show opposite states.
                binding.tvPay1.setTextColor(getResources().getColor(R.color.white));
                binding.tvPay1.setBackgroundResource(R.drawable.shape_tv_type);
                binding.tvPay2.setTextColor(getResources().getColor(R.color.black_font));
                binding.tvPay2.setBackgroundResource(R.drawable.shape_type_line);
                break;
            case R.id.tv_pay2:
                time = "一年";
                binding.tvPayNum.setText("276");
                binding.tvPay2.setTextColor(getResources().getColor(R.color.white));
                binding.tvPay2.setBackgroundResource(R.drawable.shape_tv_type);
                binding.tvPay1.setTextColor(getResources().getColor(R.color.black_font));
                binding.tvPay1.setBackgroundResource(R.drawable.shape_type_line);
                break;
            case R.id.tv_go:
                // Checks run in order and only the first failure is reported; for example, with
                // name and phone both empty, only the name prompt appears.
                if (TextUtils.isEmpty(binding.etName.getText().toString())) {
                    FToast.show(mContext, "请输入姓名");
                } else if (TextUtils.isEmpty(binding.etCardNum.getText().toString())) {
                    FToast.show(mContext, "请输入缴费卡号");
                } else if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                    FToast.show(mContext, "请输入手机号");
                } else if (!Utils.isMobileNO(binding.etPhone.getText().toString())) {
                    FToast.show(mContext, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(binding.tvPayNum.getText().toString())) {
                    FToast.show(mContext, "请选择缴费金额");
                } else {
                    String name = binding.etName.getText().toString();
                    String cardNum = binding.etCardNum.getText().toString();
                    String phone = binding.etPhone.getText().toString();
                    String pay_num = binding.tvPayNum.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("cardNum", cardNum);
                    bundle.putString("phone", phone);
                    bundle.putString("pay_num", pay_num);
                    bundle.putString("time", time);
                    // All five values travel as strings; the next step reads them back by these
                    // same keys.
                    startActivitys(mContext, TVPaymentActivity2.class, bundle);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Any string other than "Pay_Ok" is ignored.
        if (event.equals("Pay_Ok")) {
            finish();
        }
    }
}
