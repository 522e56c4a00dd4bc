/*
 * Account-cancellation screen. submit checks that a reason was typed, posts it to feedbackSave
 * with type 2 and shows the server's message. On code 1 it closes this screen, clears stored
 * preferences through SpUtil.clear and opens LoginActivity, so the user has to sign in again.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.databinding.ActivityFeedback2Binding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.SpUtil;

import java.util.HashMap;

/**
 * 注销账号: sends the request to cancel the account with its reason (type 2); once the server
 * accepts it the user is signed out, as SetupActivity's logout does.
 */
public class Feedback2Activity extends BaseActivity {
    private ActivityFeedback2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback2);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("注销账号");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = binding.etContent.getText().toString().trim();
        // The reason is trimmed first, so one made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(content)) {
            FToast.show(mContext, "请填写注销原因");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("content", content);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.feedbackSave, params);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The message is shown whatever the code, so a refusal is reported to the user as
                // well.
                FToast.show(mContext, bean.getMsg());
                if (bean.getCode() == 1) {
                    // finish only schedules the close; the statements below still run, clearing
                    // the stored session and starting the login screen.
                    finish();
                    SpUtil.clear();
                    startActivitys(mContext, LoginActivity.class, null);
                }
            }
        }, true);
    }
}
