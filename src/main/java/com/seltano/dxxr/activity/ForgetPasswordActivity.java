/*
 * Resets a forgotten password in one activity that swaps its content view between two layouts.
 * getCode requests an SMS code (smsType 3), keeps the returned secret and starts a 60-second
 * resend countdown. next checks the phone, secret and code, stops the countdown and switches to
 * the second layout. submit checks the new password and posts phone, code, secret and password to
 * FORGET_PASSWORD. The fields carry state between these steps, so they must run in the order
 * getCode, next, submit.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.SMSBean;
import com.seltano.dxxr.databinding.ActivityForgetPassword2Binding;
import com.seltano.dxxr.databinding.ActivityForgetPasswordBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.Utils;
import com.seltano.dxxr.util.VerificationCountDownTimer;

import java.util.HashMap;

/**
 * 忘记密码 in two steps: phone and SMS code (activity_forget_password), then the new password
 * (activity_forget_password2), which is sent with the code for the server to check.
 */
public class ForgetPasswordActivity extends BaseActivity {
    private ActivityForgetPasswordBinding binding;
    /**
     * Bound only once next succeeds; submit reads its fields, so submit can only run from the
     * second layout.
     */
    private ActivityForgetPassword2Binding binding2;
    private VerificationCountDownTimer timer;
    /**
     * Returned by the SMS request; it stays empty until getCode succeeds, and next refuses to
     * continue without it.
     */
    private String secret;
    /**
     * phone and code are captured by next from the first layout, because that view is gone once
     * binding2 replaces it.
     */
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("忘记密码");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void getCode() {
        String telNo = binding.etPhone.getText().toString().trim();
        // The number is checked with Utils.isMobileNO before any request is made.
        if (!Utils.isMobileNO(telNo)) {
            FToast.show(mContext, "请输入正确的手机号码");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", telNo);
        params.put("smsType", 3);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.SEND_SMS, params);
        finalOkGo.request(okBase, new Callback<SMSBean>() {
            @Override
            public void onSuccess(SMSBean response) {
                if (response.getCode() == 1) {
                    secret = response.getData().getSecret();
                    // Counts down 60 seconds in 1-second ticks, keeping the button disabled the
                    // whole time.
                    timer = new VerificationCountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // When the countdown ends the button is enabled again so the user can
                            // request a new code.
                            binding.tvCode.setEnabled(true);
                            binding.tvCode.setText("重新获取");
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            super.onTick(millisUntilFinished);
                            binding.tvCode.setEnabled(false);
                            // Integer division drops the fraction: with 42700 ms left, the button
                            // shows 42s.
                            binding.tvCode.setText("重新发送（" + millisUntilFinished / 1000 + "s)");
                        }
                    };
                    timer.timerStart(true);
                } else {
                    FToast.show(mContext, response.getMsg());
                }
            }
        }, true);
    }

    private void next() {
        phone = binding.etPhone.getText().toString().trim();
        code = binding.etCode.getText().toString().trim();
        if (!Utils.isMobileNO(phone)) {
            FToast.show(mContext, "请输入正确的手机号码");
            return;
        }
        // A non-empty secret shows that a code has been requested.
        if (TextUtils.isEmpty(secret)) {
            FToast.show(mContext, "请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            FToast.show(mContext, "请输入验证码");
            return;
        }
        // The countdown writes to tvCode in the first layout, which is about to be replaced, so it
        // is cancelled here.
        if (timer != null) {
            timer.cancel();
        }
        // Replaces the whole content view; the back button in this layout closes the activity
        // instead of returning to step one.
        binding2 = DataBindingUtil.setContentView(this, R.layout.activity_forget_password2);
        binding2.llTitle.tvTitle.setText("设置新密码");
        binding2.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding2.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String password = binding2.etPassword.getText().toString().trim();
        String password2 = binding2.etPassword2.getText().toString().trim();
        // Length is counted after trimming, so "12345 " with a trailing space counts as 5
        // characters and is rejected.
        if (password.length() < 6) {
            FToast.show(mContext, "密码最短为 6 个字符");
            return;
        }
        if (!password.equals(password2)) {
            FToast.show(mContext, "两次输入的密码不一致");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("secret", secret);
        params.put("password", password);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.FORGET_PASSWORD, params);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                FToast.show(mContext, bean.getMsg());
                if (bean.getCode() == 1) {
                    // Hides the keyboard opened by the password field before the screen closes.
                    hideKeyboard(binding2.etPassword);
                    finish();
                }
            }
        }, true);
    }
}
