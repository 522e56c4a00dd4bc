/*
 * Registers a new account in two requests. getCode checks the phone and the agreement box, asks
 * for a registration SMS, keeps the secret the server returns and starts a 60-second countdown on
 * the code button. register needs that secret, so it only proceeds after a code request has
 * succeeded. It then checks the code and password, encodes the password and posts it with the
 * phone, code, secret and device IP. The two agreement links open the same agreement screen with
 * different type keys, and onDestroy stops the countdown.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.SMSBean;
import com.seltano.dxxr.databinding.ActivityRegisterBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.RegularUtil;
import com.seltano.dxxr.util.Utils;
import com.seltano.dxxr.util.VerificationCountDownTimer;

import java.util.HashMap;

/**
 * Creates an account from a mobile number, its SMS code and a password, then returns to the login
 * screen that opened it.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private ActivityRegisterBinding binding;
    /**
     * Set only when a code request succeeds, so it stays null until then. It is sent along with
     * the registration.
     */
    private String secret;
    /**
     * Countdown of the latest code request, cancelled in onDestroy.
     */
    private VerificationCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("注册");
        binding.llTitle.llBack.setOnClickListener(this);
        binding.tvCode.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.tvProtocol1.setOnClickListener(this);
        binding.tvProtocol2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two agreement cases put anything in the bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.tv_protocol1:
                bundle.putString("type", "APP_USER_AGREEMENT");
                startActivitys(mContext, UserAgreementActivity.class, bundle);
                break;
            case R.id.tv_protocol2:
                bundle.putString("type", "APP_USER_PRIVACY");
                startActivitys(mContext, UserAgreementActivity.class, bundle);
                break;
        }
    }

    /**
     * Used by both requests, so the agreement box must be ticked before even a code can be asked
     * for. Toasts the first problem found and returns false.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            FToast.show(mContext, "请输入手机号");
            return false;
        }
        if (!Utils.isMobileNO(phone)) {
            FToast.show(mContext, "请输入正确的手机号码");
            return false;
        }
        if (!binding.cbRegister.isChecked()) {
            FToast.show(mContext, "请阅读并同意《用户协议》和《隐私政策》");
            return false;
        }
        return true;
    }

    private void getCode() {
        String phone = binding.etPhone.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // 0: registration (1 is login, 5 binding a phone).
        params.put("smsType", 0);
        finalOkGo.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.SEND_SMS, params), new Callback<SMSBean>() {
            @Override
            public void onSuccess(SMSBean response) {
                if (response.getCode() == 1) {
                    secret = response.getData().getSecret();
                    // Runs 60 s in 1 s ticks. Each tick shows the whole seconds left, e.g. 59000
                    // ms shows 59s.
                    timer = new VerificationCountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            binding.tvCode.setEnabled(true);
                            binding.tvCode.setText("重新获取");
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            super.onTick(millisUntilFinished);
                            // The button is disabled on every tick and re-enabled only in
                            // onFinish, so a second code cannot be requested while the countdown
                            // runs.
                            binding.tvCode.setEnabled(false);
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

    private void register() {
        String phone = binding.etPhone.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // Catches an attempt to register before any code has been requested successfully.
        if (TextUtils.isEmpty(secret)) {
            FToast.show(mContext, "请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            FToast.show(mContext, "请输入验证码");
            return;
        }
        if (!RegularUtil.isPassword(password)) {
            FToast.show(mContext, "密码为 6-20 位，不含空格");
            return;
        }
        // Sent in the same form as the login screen sends it.
        String pwd = "s" + Base64.encodeToString(password.getBytes(), Base64.DEFAULT) + "fg";
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("secret", secret);
        params.put("password", LoginActivity.encodeUrl(pwd).replace("%0A", ""));
        params.put("ip", Utils.getIPAddress(mContext));
        finalOkGo.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.REGISTER, params), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 1) {
                    FToast.show(mContext, "注册成功，请登录");
                    // Hides the keyboard before closing, so it does not stay open over the screen
                    // underneath.
                    hideKeyboard(binding.etPassword);
                    finish();
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever requested. Cancelling stops ticks from updating views
        // of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
