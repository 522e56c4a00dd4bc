/*
 * Takes an invitation code typed by the user and posts it to the invitationUpdate endpoint when
 * the confirm control is tapped. setData checks the input, builds the request and shows the
 * server's message from the reply. The screen stays open afterwards whatever the outcome, so the
 * user can edit the code and send it again.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.databinding.ActivityEnterInvitBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.HashMap;

public class EnterInvitActivity extends BaseActivity {
    ActivityEnterInvitBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enter_invit);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("输入邀请码");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
            }
        });
    }

    private void setData() {
        String str_code = binding.etInput.getText().toString();
       // An empty field stops before any request and prompts for a code. Input made only of spaces
       // is not empty and is sent as typed.
       if (TextUtils.isEmpty(str_code)){
           FToast.show(mContext,"请输入邀请码");
           return;
       }
        HashMap<String, Object> params = new HashMap<>();
        params.put("invitationCode", str_code);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.invitationUpdate, params);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean s) {
                // The reply's message is shown without checking its code, so acceptance and
                // rejection both end here.
                FToast.show(mContext, s.getMsg());
            }

            @Override
            public void onFailed(ErrorInfo error) {
                // Failures get only the base callback's handling; nothing on this screen changes.
                super.onFailed(error);
            }
        }, false);
    }
}
