/*
 * Signs a user in either with a phone number and SMS code, or through a QQ, WeChat or Weibo
 * account via ShareSDK. The code path asks the server to send an SMS, keeps the returned secret in
 * a field and starts a 60-second countdown on the send button; login then posts phone, code,
 * secret and IP, saves the user and opens the main screen. The third-party path records the chosen
 * platform in type and lets ShareSDK authorize and fetch the profile. The platform user id then
 * goes through a Handler to LoginBinding, which either logs in or forwards to phone binding with
 * the profile cached in platDB.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.SMSBean;
import com.seltano.dxxr.bean.UserBean;
import com.seltano.dxxr.databinding.ActivityCodeLoginBinding;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.util.Utils;
import com.seltano.dxxr.util.VerificationCountDownTimer;

import java.util.HashMap;

public class CodeLoginActivity extends BaseActivity implements PlatformActionListener {

    ActivityCodeLoginBinding binding;

    /**
     * Secret returned by a successful SMS request. login() refuses to run while it is empty, and
     * each new successful request overwrites it.
     */
    private String secret;

    /**
     * Countdown created for each successful SMS request, kept so onDestroy can cancel it.
     */
    VerificationCountDownTimer timer;

    /**
     * Platform code sent to the server as type: 1 WeChat, 2 QQ, 3 Weibo. It is set by the click
     * handlers just before authorization starts and is 0 until one of them is tapped.
     */
    private int type = 0;

    /**
     * Profile store of the platform that last reported user info; LoginBinding reads name, icon
     * and gender from it when the server asks for phone binding.
     */
    PlatformDb platDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_code_login);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        initClick();
    }

    private void initClick() {
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        binding.tvPasswordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitys(mContext, LoginActivity.class, null);
            }
        });
        binding.tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        binding.llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitys(mContext, RegisterActivity.class, null);
            }
        });
        binding.tvProtocol1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Tells UserAgreementActivity which document to show; the privacy button below
                // passes a different key.
                bundle.putString("type", "APP_USER_AGREEMENT");
                startActivitys(mContext, UserAgreementActivity.class, bundle);
            }
        });
        binding.tvProtocol2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "APP_USER_PRIVACY");
                startActivitys(mContext, UserAgreementActivity.class, bundle);
            }
        });
        //QQ登录
        binding.ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!binding.cbLogin.isChecked()) {
                    FToast.show(mContext, "请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }

                // type must be set before authorization starts, because LoginBinding reads it
                // after the platform answers asynchronously.
                type = 2;

                QQ();
            }
        });
        //微博登录
        binding.ivWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!binding.cbLogin.isChecked()) {
                    FToast.show(mContext, "请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }

                type = 3;

                Sina();
            }
        });
        //微信登录
        binding.ivWeiChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!binding.cbLogin.isChecked()) {
                    FToast.show(mContext, "请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                type = 1;

                WeChat();
            }
        });
    }

    /**
     * Checks run in order before any network call: non-empty number, format check by
     * Utils.isMobileNO, then the agreement box; any failure shows a toast and returns without a
     * request.
     */
    private void getCode() {
        String telNo = binding.etPhone.getText().toString();

        if (TextUtils.isEmpty(telNo)) {
            FToast.show(mContext, "请输入手机号");
            return;
        }

        if (!Utils.isMobileNO(telNo)) {
            FToast.show(mContext, "请输入正确的手机号码");
            return;
        }

        if (!binding.cbLogin.isChecked()) {
            FToast.show(mContext, "请阅读并同意《用户协议》和《隐私政策》");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", telNo);
        params.put("smsType", 1);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.SEND_SMS, params);
        finalOkGo.request(okBase, new com.seltano.dxxr.httpModule.callback.Callback<SMSBean>() {
            @Override
            public void onSuccess(SMSBean response) {
                // Only code 1 counts as sent; any other code shows the server message and leaves
                // secret and the button unchanged.
                if (response.getCode() == 1) {
                    secret = response.getData().getSecret();

                    // 60 000 ms in total with 1 000 ms ticks. The button stays disabled and its
                    // label counts down in whole seconds until onFinish re-enables it with a retry
                    // label; for example, 45 300 ms left shows 45 by integer division.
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
                            binding.tvCode.setEnabled(false);
                            binding.tvCode.setText("重新发送（" + millisUntilFinished / 1000 + "s)");
                        }
                    };
                    timer.timerStart(true);
                } else {
                    FToast.show(mContext, response.getMsg());
                }
            }

            @Override
            public void onFailed(ErrorInfo failed) {
                super.onFailed(failed);
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its callbacks stop updating tvCode after the activity is
        // gone; timer is still null if no code was ever sent successfully.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Posts phone, entered code, stored secret and the device IP to the SMS login endpoint.
     */
    private void login() {
        String telNo = binding.etPhone.getText().toString();
        String code = binding.etCode.getText().toString();


        if (TextUtils.isEmpty(telNo)) {
            FToast.show(mContext, "请输入手机号");
            return;
        }

        if (!Utils.isMobileNO(telNo)) {
            FToast.show(mContext, "请输入正确的手机号码");
            return;
        }

        // A secret exists only after a successful code request, so this blocks logging in before a
        // code was sent.
        if (TextUtils.isEmpty(secret)) {
            FToast.show(mContext, "请先获取验证码");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", telNo);
        params.put("code", code);
        params.put("secret", secret);
        params.put("ip", Utils.getIPAddress(mContext));
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.SMS_LOGIN, params);
        finalOkGo.request(okBase, new com.seltano.dxxr.httpModule.callback.Callback<UserBean>() {
            @Override
            public void onSuccess(UserBean response) {

                // On code 1 the user data is saved before MainActivity opens, and finish removes
                // this screen from the back stack; other codes only show the server message.
                if (response.getCode() == 1) {
                    //保存用户信息
                    UserUtil.saveUserInfo(response.getData());
                    hideSoftKeyboard();
                    startActivitys(mContext, MainActivity.class, null);
                    finish();
                } else {
                    FToast.show(mContext, response.getMsg());
                }
            }
        }, true);
    }


    // 新浪微博登录
    private void Sina() {
        // Same sequence as WeChat and QQ: clear any stored authorization so the user authorizes
        // again, register this activity as listener, then let showUser start authorization and
        // fetch the profile. The result arrives in onComplete, onError or onCancel.
        ShareSDK.setEnableAuthTag(true);
        Platform weibo = ShareSDK.getPlatform("SinaWeibo");
        weibo.removeAccount(true);
        weibo.setPlatformActionListener(this);
        weibo.isClientValid(); // 判断新浪微博客户端是否存在
        weibo.isAuthValid(); // 判断授权信息是否有效
        weibo.showUser(null); // 授权并获取用户信息
    }

    // 微信登录
    private void WeChat() {
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setEnableAuthTag(true);
        weixin.removeAccount(true);
        weixin.setPlatformActionListener(this);
        weixin.isClientValid();
        weixin.isAuthValid();
        weixin.showUser(null);
    }

    // QQ登录
    private void QQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        ShareSDK.setEnableAuthTag(true);
        qq.removeAccount(true);
        qq.setPlatformActionListener(this);
        qq.isClientValid();
        qq.isAuthValid();
        qq.showUser(null);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The userTags value from the platform DB is copied into the result map only so it appears
        // in the log line.
        hashMap.put("userTags", platform.getDb().get("userTags"));
        Log.e("SDK+", " SdkTagsMainActivity platform: " + platform + " action: " + i + " hashMap " + hashMap + "userTags" + hashMap.get("userTags"));
        // 判断成功的指示是否是“用户资料”
        if (i == Platform.ACTION_USER_INFOR) {
            // Only the user-info action continues to login. The profile fields are read from the
            // platform DB and logged, and only the user id travels on as the openid.
            Message msg = new Message();
            platDB = platform.getDb(); // 获取数平台数据DB

            String token = platDB.getToken();
            String userGender = platDB.getUserGender();
            String userIcon = platDB.getUserIcon();
            String userId = platDB.getUserId();
            String userName = platDB.getUserName();

            FLog.d("getUserId： " + platDB.getUserId());
            FLog.d("getUserGender： " + platDB.getUserGender());
            FLog.d("getUserIcon： " + platDB.getUserIcon());
            FLog.d("getUserName： " + platDB.getUserName());

            msg.obj = platDB.getUserId();
            // The openid is passed through handler instead of calling LoginBinding directly, so
            // the request and its view updates run on the thread the Handler belongs to.
            handler.sendMessage(msg);
        }
    }


    /**
     * Built with the no-argument constructor during activity construction, so it uses that
     * thread's Looper; every message's obj is treated as the openid.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String openId = msg.obj.toString();
            LoginBinding(openId);
        }
    };

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Failures and cancellations are only logged; the user stays on this screen without a
        // toast.
        Log.e("SDK+", " SdkTagsMainActivity onError platform: " + platform + " i: " + i + " throwable " + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("SDK+", " SdkTagsMainActivity onCancel platform: " + platform + " i: " + i);
    }

    /**
     * Asks the server to log in with the platform code and openid using GET. Code 1 logs the user
     * in, and code -10 forwards to the phone-binding screen.
     */
    private void LoginBinding(String openid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("openid", openid);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.userThirdPartyLogin, params);
        finalOkGo.request(okBase, new com.seltano.dxxr.httpModule.callback.Callback<UserBean>() {
            @Override
            public void onSuccess(UserBean response) {
                if (response.getCode() == 1) {
                    //保存用户信息
                    UserUtil.saveUserInfo(response.getData());
                    hideSoftKeyboard();
                    startActivitys(mContext, MainActivity.class, null);
                    finish();
                } else if (response.getCode() == -10) {//跳转到绑定手机号

                    // Without a stored profile there is nothing to prefill, so the binding screen
                    // is not opened.
                    if (platDB == null) {
                        return;
                    }

                    // The binding screen receives openid, type as a string, and the profile name,
                    // icon and gender; this screen then finishes.
                    Bundle bundle = new Bundle();
                    bundle.putString("openid", openid);
                    bundle.putString("type", type + "");
                    bundle.putString("name", platDB.getUserName());
                    bundle.putString("headSrc", platDB.getUserIcon());
                    bundle.putString("sex", platDB.getUserGender());


                    startActivitys(mContext, ThreeCheckPhoneActivity.class, bundle);
                    finish();
                } else {
                    FToast.show(mContext, response.getMsg());
                }
            }
        }, true);
    }

}
