/*
 * Fetches the user's invitation info once on open and shows the code, a QR image of it and the
 * number of invited friends. getData stores the code in invitationCode, which the copy and share
 * buttons read. Until a successful response arrives, or if the code comes back empty, both buttons
 * do nothing. The info request sends an empty parameter map.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.InvitationBean;
import com.seltano.dxxr.databinding.ActivityInvitationBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.QRCodeUtil;
import com.seltano.dxxr.util.Utils;

import java.util.HashMap;

/**
 * 邀请好友: the user's own invitation code (text, QR code, copy, share) and how many friends
 * entered it.
 */
public class InvitationActivity extends BaseActivity {
    private ActivityInvitationBinding binding;
    /**
     * Set only by a successful getData. It is null before then, and the copy and share handlers
     * treat that like empty.
     */
    private String invitationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invitation);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("邀请好友");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty code is copied, and the toast confirms the copy.
                if (!TextUtils.isEmpty(invitationCode)) {
                    Utils.copy(mContext, invitationCode);
                    FToast.show(mContext, "邀请码已复制");
                }
            }
        });
        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(invitationCode)) {
                    // Shares plain text such as 我的邀请码：ABC123 through the system chooser, so the
                    // user picks the receiving app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "我的邀请码：" + invitationCode);
                    startActivity(Intent.createChooser(intent, "邀请好友"));
                }
            }
        });
        getData();
    }

    private void getData() {
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.invitationInfo, new HashMap<String, Object>());
        finalOkGo.request(okBase, new Callback<InvitationBean>() {
            @Override
            public void onSuccess(InvitationBean bean) {
                if (bean.getCode() == 1) {
                    invitationCode = bean.getData().getInvitationCode();
                    // The text view is set even when the code is empty; only the QR image is
                    // skipped in that case.
                    binding.tvCode.setText(invitationCode);
                    binding.tvNum.setText("已邀请 " + bean.getData().getInviteNum() + " 人");
                    if (!TextUtils.isEmpty(invitationCode)) {
                        // The QR bitmap is built from the code string itself.
                        binding.ivCode.setImageBitmap(QRCodeUtil.createQRCode(invitationCode));
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }
}
