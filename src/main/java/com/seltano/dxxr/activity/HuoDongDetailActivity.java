/*
 * Loads one activity's details by its id, shows them, and lets the user dial the contact number or
 * sign up. onCreate reads the id and starts getData. getData stores the response in data and calls
 * show, and the click handler reads data, so phone and sign-up taps do nothing until the first
 * successful load. A successful apply calls getData again, so the applicant count and the button
 * state are redrawn from the server's answer.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ActivityDetailsBean;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.databinding.ActivityHuoDongDetailBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.HashMap;

/**
 * One activity (the "activityId" extra) with its details; while sign-up is open (status "0")
 * the user can sign up for it.
 */
public class HuoDongDetailActivity extends BaseActivity implements View.OnClickListener {
    private ActivityHuoDongDetailBinding binding;
    /**
     * Holds the last successfully loaded details; it stays null until getData succeeds, and both
     * show and the click handler read it.
     */
    private ActivityDetailsBean.ActivityDetailsData data;
    /**
     * Read once in onCreate and sent unchanged to both the details request and the sign-up
     * request.
     */
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_huo_dong_detail);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        activityId = getIntent().getStringExtra("activityId");
        binding.llTitle.tvTitle.setText("活动详情");
        binding.llTitle.llBack.setOnClickListener(this);
        binding.tvPhone.setOnClickListener(this);
        binding.tvSignUp.setOnClickListener(this);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_phone:
                // With no details loaded yet, or an empty phone, no dialer is opened.
                if (data != null && !TextUtils.isEmpty(data.getPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in;
                    // it places no call.
                    intent.setData(Uri.parse("tel:" + data.getPhone()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_sign_up:
                // The status is checked again here even though show disables the button for other
                // statuses, so a tap before any details have loaded sends nothing.
                if (data != null && "0".equals(data.getStatus())) {
                    apply();
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.activityCirclesDetails, map);
        finalOkGo.request(okBase, new Callback<ActivityDetailsBean>() {
            @Override
            public void onSuccess(ActivityDetailsBean bean) {
                // Only code 1 replaces data. On any other code the previous details stay and the
                // server message is shown.
                if (bean.getCode() == 1) {
                    data = bean.getData();
                    show();
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }

    private void show() {
        // With no image URL the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.getActivityUrl())) {
            GlideUtil.intoDefault(mContext, data.getActivityUrl(), binding.ivImg);
        }
        binding.tvTitle.setText(data.getTheme());
        binding.tvTime.setText("活动时间：" + data.getStartTime() + " 至 " + data.getStopTime());
        binding.tvAdress.setText("活动地点：" + data.getAddress());
        binding.tvOrganization.setText("主办单位：" + data.getOrganization());
        binding.tvContact.setText("联系人：" + data.getContactPersion());
        binding.tvPhone.setText("联系电话：" + data.getPhone());
        // Shown as applied over total; for example 12 and 50 give 报名人数：12/50.
        binding.tvPeoNum.setText("报名人数：" + data.getApplyNum() + "/" + data.getTotalNum());
        // A null body becomes an empty string, so the WebView shows an empty page.
        binding.web.loadDataWithBaseURL("", data.getActivityContent() == null ? "" : data.getActivityContent(), "text/html", "utf-8", null);
        // Same status codes as the list: 0 open, 1 ended, 2 not started.
        if ("0".equals(data.getStatus())) {
            binding.tvSignUp.setText("立即报名");
            binding.tvSignUp.setEnabled(true);
        } else if ("1".equals(data.getStatus())) {
            binding.tvSignUp.setText("已结束");
            binding.tvSignUp.setEnabled(false);
        } else {
            // Any status other than "0" or "1", null included, lands here and disables the button.
            binding.tvSignUp.setText("暂未开始");
            binding.tvSignUp.setEnabled(false);
        }
    }

    private void apply() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.activityApplySave, map);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The server message is shown whether sign-up succeeded or not.
                FToast.show(mContext, bean.getMsg());
                // Only a successful sign-up reloads the details, which refreshes the applicant
                // count and possibly the button.
                if (bean.getCode() == 1) {
                    getData();
                }
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) binding.web.getParent()).removeView(binding.web);
        // The WebView is removed from its parent first and then destroyed, all before the
        // activity's own teardown.
        binding.web.destroy();
        super.onDestroy();
    }
}
