/*
 * Signs a user in either with phone and password or through WeChat, QQ or Sina Weibo via ShareSDK.
 * Password login checks the form, wraps and encodes the password, and posts it; a reply code of 1
 * saves the user and opens MainActivity. Third-party login first stores a platform number in type,
 * then asks the platform for the user's profile with this activity as listener. onComplete keeps
 * the PlatformDb and passes the user id through the handler to LoginBinding, which sends it
 * together with type. A -10 reply forwards the profile to ThreeCheckPhoneActivity.
 */
package com.seltano.dxxr.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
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
import com.seltano.dxxr.bean.UserBean;
import com.seltano.dxxr.databinding.ActivityLoginBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.util.Utils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements PlatformActionListener {
    
    ActivityLoginBinding binding;
    /**
     * Set in onComplete for the user-info action; LoginBinding reads the name, icon and gender
     * from it when the server answers -10, and stops if it is still null.
     */
    PlatformDb platDB;
    
    /**
     * Written by the icon click handlers before the platform flow starts and read later in
     * LoginBinding, both as a request parameter and in the bundle; it stays 0 until a social icon
     * is tapped.
     */
    private int type = 0; //第三方登录类型 1 微信 2 QQ 3 微博
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        initClick();
    }
    
    private void initClick() {
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        binding.tvCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitys(mContext, CodeLoginActivity.class, null);
            }
        });

        binding.tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitys(mContext, ForgetPasswordActivity.class, null);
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

        // Each social icon checks the agreement box first, then sets type before starting its
        // platform, so type is already set when the profile callback reaches LoginBinding.
        binding.ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!binding.cbLogin.isChecked()) {
                    FToast.show(mContext, "请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }

                type = 2;
                QQ();
            }
        });


        binding.ivWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!binding.cbLogin.isChecked()) {
                    FToast.show(mContext, "请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                type = 3;
                Sina();
            }
        });

        binding.ivWeiChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
     * The checks run in order (empty phone, phone format by Utils.isMobileNO, trimmed password
     * shorter than 6 characters, agreement box), and the first failure shows its toast and stops
     * the login.
     */
    private void login() {
        
        String username = binding.etUsername.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        
        if (TextUtils.isEmpty(username)) {
            FToast.show(mContext, "请输入手机号");
            return;
        }
        
        if (!Utils.isMobileNO(username)) {
            FToast.show(mContext, "请输入正确的手机号码");
            return;
        }
        
        if (password.length() < 6) {
            FToast.show(mContext, "密码最短为 6 个字符");
            return;
        }

        if (!binding.cbLogin.isChecked()) {
            FToast.show(mContext, "请阅读并同意《用户协议》和《隐私政策》");
            return;
        }

        // Base64.DEFAULT ends its output with a newline, so "abcdef" gives "sYWJjZGVm\nfg";
        // encodeUrl turns the newline into %0A, which the replace below strips, sending
        // "sYWJjZGVmfg".
        String pwd = "s" + new String(Base64.encodeToString(password.getBytes(), Base64.DEFAULT)) + "fg";

        // The body carries the phone number, the wrapped password and the device IP from
        // Utils.getIPAddress.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone",username);
        hashMap.put("password",encodeUrl(pwd).replace("%0A",""));
        hashMap.put("ip", Utils.getIPAddress(mContext));
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.LOGIN, hashMap);
        finalOkGo.request(okBase, new Callback<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {

                // Code 1 saves the returned user through UserUtil before MainActivity starts and
                // this screen closes; any other code only shows the server message.
                if (bean.getCode() == 1) {
                    UserUtil.saveUserInfo(bean.getData());
                    hideSoftKeyboard();
                    startActivitys(mContext, MainActivity.class, null);
                    finish();
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        } , true);
    }

    /**
     * Uri.encode percent-encodes every character outside its unreserved set and the listed extras;
     * because '%' is listed, existing escapes pass through unchanged, while a Base64 '+' becomes
     * %2B.
     */
    public static String encodeUrl(String str)
    {
        return Uri.encode(str,"-![.:/,%?&=]");
    }
    
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    
    }
    
    
    /**
     * Removes any stored authorization for the platform, registers this activity as listener, then
     * calls showUser(null) to fetch the current user's profile, whose result returns through
     * onComplete, onError or onCancel.
     */
    private void Sina() {
        
        ShareSDK.setEnableAuthTag(true);
        Platform plat = ShareSDK.getPlatform("SinaWeibo");
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.isClientValid();
        plat.isAuthValid();
        plat.showUser(null);
    }
    
    private void WeChat() {
    
        // Same sequence as Sina, but looks up the platform by Wechat.NAME and enables the auth tag
        // after the lookup; QQ below differs only in QQ.NAME.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setEnableAuthTag(true);
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.isClientValid();
        plat.isAuthValid();
        plat.showUser(null);
    }

    private void QQ() {

        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        ShareSDK.setEnableAuthTag(true);
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.isClientValid();
        plat.isAuthValid();
        plat.showUser(null);
    }
    
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    
        // userTags is copied from the platform DB into the map only so that the log line shows it.
        hashMap.put("userTags", platform.getDb().get("userTags"));
        Log.e("SDK+", " SdkTagsMainActivity platform: " + platform + " action: " + i + " hashMap " + hashMap + "userTags"
                + hashMap.get("userTags"));
        
        // Only the user-info action goes on to login; any other completed action is just logged.
        if (i == Platform.ACTION_USER_INFOR) {
            platDB = platform.getDb();//获取数平台数据DB
            
            //通过DB获取各种数据
            platDB.getToken();
            String gender = platDB.getUserGender();
            String icon = platDB.getUserIcon();
            String id = platDB.getUserId();
            String name = platDB.getUserName();

            FLog.d("getUserId： " + platDB.getUserId());
            FLog.d("getUserGender： " + platDB.getUserGender());
            FLog.d("getUserIcon： " + platDB.getUserIcon());
            FLog.d("getUserName： " + platDB.getUserName());
                    

            // The user id is handed to the handler so that LoginBinding runs on the thread whose
            // looper the handler was bound to when the activity was built.
            Message message = new Message();
            message.obj = platDB.getUserId();
            handler.sendMessage(message);
        }
    }
    
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        
        // Errors are only logged; type keeps the value set by the click, and no login request is
        // made.
        Log.e("SDK+", " SdkTagsMainActivity onError platform: " + platform + " i: " + i + " throwable " + throwable
                .getMessage());
    }
    
    @Override
    public void onCancel(Platform platform, int i) {
        
        // A cancelled authorization is likewise only logged and leaves the screen as it was.
        Log.e("SDK+", " SdkTagsMainActivity onCancel platform: " + platform + " i: " + i);
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the activity; msg.obj must hold the platform user id posted from onComplete.
     */
    private Handler  handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginBinding(msg.obj.toString());
        }
    };

    /**
     * Sends the platform user id as openid along with type. Code 1 logs in the same way as
     * password login; -10 passes openid, type as text and the stored profile to
     * ThreeCheckPhoneActivity; other codes show the server message.
     */
    private void LoginBinding(String code) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type",type);
        hashMap.put("openid",code);

        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.userThirdPartyLogin, hashMap);
        finalOkGo.request(okBase, new Callback<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {

                if (bean.getCode() == 1) {
                    UserUtil.saveUserInfo(bean.getData());
                    hideSoftKeyboard();
                    startActivitys(mContext, MainActivity.class, null);
                    finish();
                } else if (bean.getCode() == -10){
                    if (platDB == null) return;
                    Bundle bundle = new Bundle();

                    bundle.putString("openid",code);
                    bundle.putString("type", type + "");
                    bundle.putString("name", platDB.getUserName());
                    bundle.putString("headSrc", platDB.getUserIcon());
                    bundle.putString("sex", platDB.getUserGender());
                    startActivitys(mContext, ThreeCheckPhoneActivity.class,bundle);
                    finish();
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        } , true);
    }
}
