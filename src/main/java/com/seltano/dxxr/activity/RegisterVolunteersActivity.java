/*
 * Registers the signed-in user as a volunteer. The form starts with the real name and username
 * stored in prefs, and a stored volunteerStatus of true disables the button and shows a notice
 * instead. submit checks the name, the phone format and the offer text in that order, then posts
 * them. On success it sets volunteerStatus, so the button starts disabled the next time the screen
 * opens.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.databinding.ActivityRegisterVolunteersBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.Utils;

import java.util.HashMap;

/**
 * 志愿者注册: the signed-in user registers as a volunteer with name, phone and what they offer.
 * A user who already is one is told so and cannot register again.
 */
public class RegisterVolunteersActivity extends BaseActivity {
    private ActivityRegisterVolunteersBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_volunteers);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("志愿者注册");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.etName.setText(SpUtil.getString("real_name"));
        // The stored username fills the phone field, so it passes submit's check only if it is a
        // mobile number or the user edits it.
        binding.etPhone.setText(SpUtil.getString("username"));
        // Only the button is disabled; the fields stay editable.
        if (SpUtil.getBoolean("volunteerStatus")) {
            binding.tvOk.setEnabled(false);
            binding.tvOk.setText("您已是注册志愿者");
        }
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = binding.etName.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        String content = binding.etContent.getText().toString().trim();
        // Checks stop at the first failure and toast it.
        if (TextUtils.isEmpty(name)) {
            FToast.show(mContext, "请填写姓名");
            return;
        }
        if (!Utils.isMobileNO(phone)) {
            FToast.show(mContext, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            FToast.show(mContext, "请填写服务意向");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("realName", name);
        params.put("phone", phone);
        params.put("content", content);
        finalOkGo.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.volunteerSave, params), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 1) {
                    // Saved only after the server accepts, so a rejected or failed post lets the
                    // user try again.
                    SpUtil.put("volunteerStatus", true);
                    FToast.show(mContext, "注册成功");
                    finish();
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }
}
