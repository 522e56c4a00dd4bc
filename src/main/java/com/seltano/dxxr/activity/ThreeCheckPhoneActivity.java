/*
 * Takes a phone number during a third-party sign-in and checks it against the verifyUsername
 * endpoint. Identity fields arrive as intent extras in onCreate and are forwarded, together with
 * the phone and a reg_type flag, to PerfectActivity, after which this screen closes.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.databinding.ActivityThreeCheckPhoneBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThreeCheckPhoneActivity extends BaseActivity implements View.OnClickListener {

    ActivityThreeCheckPhoneBinding binding;

    private String type="";
    private String openid = "";
    private String name = "";
    private String headSrc = "";
    private String sex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_three_check_phone);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        // getStringExtra returns null when an extra is absent, so these fields can become null
        // despite their empty-string defaults.
        type= getIntent().getStringExtra("type");
        openid = getIntent().getStringExtra("openid");
        name = getIntent().getStringExtra("name");
        headSrc = getIntent().getStringExtra("headSrc");
        sex = getIntent().getStringExtra("sex");
        initClick();
    }

    /**
     * Hides the soft keyboard before leaving, both on back and after the phone check.
     */
    public void hindView() {
        List<EditText> list = new ArrayList<>();
        list.add(binding.etPhone);
        hideSoftKeyboard();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                hindView();
                finish();
                break;
            case R.id.tv_right:
                isRegister();
                break;
        }
    }

    private void initClick() {
        binding.llBack.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);

    }

    private void isRegister() {
        // An invalid number stops here with a toast, and no request is sent.
        if (!Utils.isMobileNO(binding.etPhone.getText().toString())) {
            FToast.show(mContext, "请输入正确的手机号码");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", binding.etPhone.getText().toString());
        OkBase base = OkBaseUtil.getOkBase("get", Constant.URL.Api.verifyUsername, params);
        finalOkGo.request(base, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean dataBean) {
                // Runs for any response delivered to onSuccess, whatever its code; the code only
                // decides reg_type below.
                hindView();
                Bundle bundle = new Bundle();
                // The phone is read again from the field when the response arrives, so the field's
                // current text is what gets forwarded.
                bundle.putString("phone", binding.etPhone.getText().toString());
                bundle.putString("type", type);
                // Prefixing with "" turns a null openid into the text "null", while the other
                // fields are passed as they are.
                bundle.putString("openid", "" + openid);
                bundle.putString("name", name);
                bundle.putString("headSrc", headSrc);
                bundle.putString("sex", sex);
                // Code 1 gives reg_type "1" and any other code gives "0"; PerfectActivity receives
                // the flag in the bundle.
                if (dataBean.getCode() == 1) {
                    bundle.putString("reg_type", "1");
                }else{
                    bundle.putString("reg_type", "0");
                }

                startActivitys(mContext, PerfectActivity.class, bundle);
                finish();
            }
        }, false);
    }
}
