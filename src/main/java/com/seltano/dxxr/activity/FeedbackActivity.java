/*
 * Feedback screen. A live character counter sits under the text box, and submit posts the trimmed
 * content and contact phone to feedbackSave with type 1, closing the screen on success. The same
 * endpoint handles account cancellation with type 2 in Feedback2Activity.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.databinding.ActivityFeedbackBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.HashMap;

/**
 * 意见反馈: sends the user's feedback and an optional contact number (type 1).
 */
public class FeedbackActivity extends BaseActivity {
    private ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("意见反馈");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // afterTextChanged runs after every edit, so the counter always shows the current length,
        // e.g. "12/500"; the other two callbacks are required by TextWatcher and do nothing here.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The layout caps the text at 500 characters.
                binding.tvNum.setText(s.length() + "/500");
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
        // Text that is empty after trimming stops the request with a prompt.
        if (TextUtils.isEmpty(content)) {
            FToast.show(mContext, "请填写反馈内容");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("content", content);
        // The phone is optional and not validated; an empty field is sent as an empty string.
        params.put("phone", binding.etPhone.getText().toString().trim());
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.feedbackSave, params);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The server message is shown on success and refusal alike; only code 1 closes the
                // screen, otherwise the typed text stays for another try.
                FToast.show(mContext, bean.getMsg());
                if (bean.getCode() == 1) {
                    finish();
                }
            }
        }, true);
    }
}
