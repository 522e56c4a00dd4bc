/*
 * Shows a payment result screen from intent extras: the card number, a payment number prefixed by
 * the "time" extra, and the payment method, plus the moment the screen opened as the payment time.
 * Confirming posts a "Pay_Ok" string on the default EventBus and closes the screen; the back
 * control only closes it.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityTvpayment4Binding;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class TVPaymentActivity4 extends BaseActivity {

    ActivityTvpayment4Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tvpayment4);
        setImmersiveStatusBar(true, getResources().getColor(R.color.theme_color));
        getIntent().getStringExtra("name");
        String cardNum = getIntent().getStringExtra("cardNum");
        getIntent().getStringExtra("phone");
        String payNum = getIntent().getStringExtra("pay_num");
        String payType = getIntent().getStringExtra("pay_type");
        // The "time" extra is used only as a prefix to the payment number, joined with no
        // separator; a missing extra shows as the text "null".
        String time = getIntent().getStringExtra("time");

        //缴费卡号
        binding.tvCardNum.setText("缴费卡号：" + cardNum);
        //缴费号
        binding.tvPayNum.setText(time + payNum);
        //支付方式
        binding.tvPayType.setText("支付方式：" + payType);
        //生成时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formats the current clock, which format accepts as a Number of milliseconds, so the
        // shown payment time is when this screen opened, not a value from the intent.
        binding.tvTime.setText("支付时间：" + simpleDateFormat.format(System.currentTimeMillis()));

        binding.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted before finish() so other screens subscribed to String events can react to
                // the completed payment.
                EventBus.getDefault().post("Pay_Ok");
                finish();
            }
        });

        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
