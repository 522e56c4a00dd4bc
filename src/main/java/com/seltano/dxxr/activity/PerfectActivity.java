/*
 * Completes a third-party login by binding it to a phone number. The platform identity and the
 * phone arrive as intent extras. getCode sends an SMS code to that phone and keeps the secret from
 * the reply. loginBind then posts the identity, code, secret and edited name, plus a password only
 * when reg_type is "0". On success the user is saved and MainActivity replaces this screen.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.SMSBean;
import com.seltano.dxxr.bean.UserBean;
import com.seltano.dxxr.databinding.ActivityPerfectBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.RegularUtil;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.util.VerificationCountDownTimer;

import java.util.HashMap;

public class PerfectActivity extends BaseActivity implements View.OnClickListener {
    private ActivityPerfectBinding binding;
    private String type = "";
    private String openid = "";
    private String name = "";
    private String headSrc = "";
    private String sex = "";
    /**
     * Empty until a code request succeeds; loginBind sends whatever value it holds at that moment.
     */
    private String secret = "";
    private String phone = "";
    /**
     * "1" hides the password field, and "0" makes loginBind require and send a password.
     */
    private String reg_type = "";
    VerificationCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_perfect);
        setImmersiveStatusBar(true,getResources().getColor(R.color.white));
        initClick();
        // getStringExtra returns null for any missing extra, replacing the empty-string defaults.
        type = getIntent().getStringExtra("type");
        openid = getIntent().getStringExtra("openid");
        name = getIntent().getStringExtra("name");
        headSrc = getIntent().getStringExtra("headSrc");
        sex = getIntent().getStringExtra("sex");
        phone = getIntent().getStringExtra("phone");
        reg_type = getIntent().getStringExtra("reg_type");
        // Only "1" hides the field; any other value, including null, shows it, though only "0"
        // makes loginBind use it.
        if ("1".equals(reg_type)) {
            binding.etPassword.setVisibility(View.GONE);
        } else {
            binding.etPassword.setVisibility(View.VISIBLE);
        }
        // The prompt shows the phone masked by RegularUtil.phoneNoHide rather than in full.
        binding.tvGetCodePhone.setText("发送短信验证码至" + RegularUtil.phoneNoHide(phone));
        binding.etName.setText(name);
        GlideUtil.intoHeadImg(mContext, headSrc, binding.ivHead);
    }


    private void initClick() {
        binding.tvCode.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.llBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_login:
                loginBind();
                break;
            case R.id.ll_back:
                // The keyboard is closed before the activity finishes.
                hindView();
                finish();
                break;
        }
    }

    public void hindView() {
        hideSoftKeyboard();
    }

    private void loginBind() {
        String code = binding.etCode.getText().toString();
        String name = binding.etName.getText().toString();
        String password = "";
        if (TextUtils.isEmpty(name)) {
            FToast.show(mContext, "请输入用户名");
            return;
        }
        // The password is validated only for reg_type "0"; an invalid one clears the field so the
        // user retypes it.
        if ("0".equals(reg_type)) {
            password = binding.etPassword.getText().toString();
            if (!RegularUtil.isPassword(password)) {
                FToast.show(mContext, "密码错误，请重新输入");
                binding.etPassword.setText("");
                return;
            }
        }
        // The code is checked last, after name and password, so those messages come first.
        if (TextUtils.isEmpty(code)) {
            FToast.show(mContext, "请输入验证码");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        map.put("type", type);
        // Carries the secret from the most recent successful getCode call.
        map.put("secret", secret);
        map.put("phone", phone);
        if ("0".equals(reg_type)) {
            map.put("password", password);
        }
        map.put("code", code);
        map.put("realName", name);
        map.put("avatarUrl", headSrc);
        // Only lowercase "m" maps to "M". Every other value, including null or "M", becomes "F";
        // the field keeps the platform's value for a retry.
        map.put("sex", "m".equals(sex) ? "M" : "F");

        OkBase okBase = OkBaseUtil.getOkBase("post",
                Constant.URL.Api.tripartiteLoginBinding, map);
        finalOkGo.request(okBase, new Callback<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                if (bean.getCode() == 1) {
                    UserUtil.saveUserInfo(bean.getData());
                    hideSoftKeyboard();
                    // The activity finishes after starting MainActivity so that Back does not
                    // return to the binding form.
                    startActivitys(mContext, MainActivity.class, null);
                    finish();
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The fixed SMS type "5" is sent with the stored phone.
        map.put("smsType", "5");
        OkBase okBase = OkBaseUtil.getOkBase("post",
                Constant.URL.Api.SEND_SMS, map);
        finalOkGo.request(okBase, new Callback<SMSBean>() {
            @Override
            public void onSuccess(SMSBean bean) {
                if (bean.getCode() == 1) {
                    // The secret is stored before the countdown starts, because loginBind needs it
                    // for binding.
                    secret = bean.getData().getSecret();
                    // Sixty seconds in one-second ticks; with 45,300 ms left, the integer division
                    // shows "45s".
                    timer = new VerificationCountDownTimer(60000, 1000) {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The button is re-enabled only when the countdown ends, and each tick
                            // keeps it disabled until then.
                            binding.tvCode.setEnabled(true);
                            binding.tvCode.setText("重新获取");
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            super.onTick(millisUntilFinished);
                            binding.tvCode.setEnabled(false);
                            binding.tvCode.setText("重新发送（" + millisUntilFinished / 1000 + "s)");
                        }
                    };
                    timer.timerStart(true);
                } else {
                    // On failure no timer starts, so the button stays usable for another attempt.
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }
}
