/*
 * Shows and sends the user's real-name check. When the intent carries the stored check record, its
 * name and ID number fill the form and its status sets the screen's state. A passed or pending
 * check locks the fields and hides the send button, while a refused one shows a hint and keeps the
 * form open. submit checks the name and an 18-character ID number, sends both, and on success
 * stores the pending state in prefs before closing.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.AutonymSelectBean;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.databinding.ActivityRealNameConfirmBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.SpUtil;

import java.util.HashMap;

/**
 * 实名认证. With the user's check state ("bean": 0 passed, 1 waiting, 2 refused) it shows what was
 * sent; passed and waiting checks cannot be sent again. Without one, or after a refusal, the name
 * and ID number are sent for checking.
 */
public class RealNameConfirmActivity extends BaseActivity {
    private ActivityRealNameConfirmBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_name_confirm);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("实名认证");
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
        // Absent when the user has never applied, so the form starts empty and open.
        AutonymSelectBean.DataBean bean = (AutonymSelectBean.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            binding.etName.setText(bean.getRealName());
            binding.etIdCard.setText(bean.getIdCard());
            String status = bean.getCardStatus();
            // Only 0 and 1 lock the form. Status 2 gets a hint, and any other value leaves the
            // form open with no status text set here.
            if ("0".equals(status) || "1".equals(status)) {
                binding.tvStatus.setText("0".equals(status) ? "已通过实名认证" : "已提交，等待审核");
                binding.etName.setEnabled(false);
                binding.etIdCard.setEnabled(false);
                binding.tvOk.setVisibility(View.GONE);
            } else if ("2".equals(status)) {
                binding.tvStatus.setText("认证未通过，请核对后重新提交");
            }
        }
    }

    private void submit() {
        String name = binding.etName.getText().toString().trim();
        String idCard = binding.etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            FToast.show(mContext, "请输入真实姓名");
            return;
        }
        // Must be seventeen digits followed by a digit or X/x. A 15-digit number, or one with
        // spaces inside, is rejected.
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            FToast.show(mContext, "请输入正确的身份证号");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("realName", name);
        // A lowercase x is sent as X, so both spellings reach the server the same.
        params.put("idCard", idCard.toUpperCase());
        finalOkGo.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.autonymSave, params), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 1) {
                    // Records approve as 1, the pending code, in prefs.
                    SpUtil.put("approve", "1");
                    FToast.show(mContext, "提交成功，请等待审核");
                    finish();
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }
}
