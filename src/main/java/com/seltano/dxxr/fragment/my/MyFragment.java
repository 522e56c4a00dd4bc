/*
 * Builds the profile tab. It inflates the layout and wires each entry's click handler to read the
 * "is_login" flag from SpUtil, sending a logged-out user to LoginActivity. Each time the fragment
 * resumes, it refills the header from stored profile values. The invite-code entry asks the server
 * whether an invite was already used before it opens the entry screen. The binding is created in
 * onCreateView and used both by the handlers and by onResume, so onResume depends on onCreateView
 * having run first.
 */
package com.seltano.dxxr.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.CouponDetailActivity;
import com.seltano.dxxr.activity.EnterInvitActivity;
import com.seltano.dxxr.activity.InvitationActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.MyCollectActivity;
import com.seltano.dxxr.activity.MyCommentActivity;
import com.seltano.dxxr.activity.MyCouponsActivity;
import com.seltano.dxxr.activity.MyFansActivity;
import com.seltano.dxxr.activity.MyFollowsActivity;
import com.seltano.dxxr.activity.MyLikeActivity;
import com.seltano.dxxr.activity.SetupActivity;
import com.seltano.dxxr.activity.SubscribeListActivity;
import com.seltano.dxxr.activity.TaskCenterActivity;
import com.seltano.dxxr.activity.UserInfoActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.InvitationFidBean;
import com.seltano.dxxr.databinding.FragmentMyBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;

import java.util.HashMap;

/**
 * 我的页面
 */
public class MyFragment extends BaseFragment {

    private FragmentMyBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_my,container,false);

        // The handlers read the login flag when a click happens, not when they are registered.
        // Logging in or out later therefore changes where the same entry leads, without
        // registering the handlers again.
        initClick();

        return binding.getRoot();
    }

    /**
     * Each listener here sends a logged-out user to LoginActivity. When the user is logged in,
     * every listener except the last opens its screen directly with no extras.
     */
    private void initClick() {
        binding.llSet.setOnClickListener(v->{
            if (SpUtil.getBoolean("is_login")) {
                startActivitys(mContext, SetupActivity.class, null);
            }else{
                startActivitys(mContext, LoginActivity.class, null);
            }
        });
        //个人信息
        binding.llUser.setOnClickListener(v->{
            if (SpUtil.getBoolean("is_login")) {
                startActivitys(mContext, UserInfoActivity.class, null);
            }else{
                startActivitys(mContext, LoginActivity.class, null);
            }
        });
        //关注
        binding.llFollow.setOnClickListener(v->{
            if (!SpUtil.getBoolean("is_login")) {
                startActivitys(mContext, LoginActivity.class, null);
            }else{
                startActivitys(mContext, MyFollowsActivity.class, null);
            }
        });
        //粉丝
        binding.llFans.setOnClickListener(v->{
            if (!SpUtil.getBoolean("is_login")) {
                startActivitys(mContext, LoginActivity.class, null);
            }else{
                startActivitys(mContext, MyFansActivity.class, null);
            }
        });
        binding.rlMyCollect.setOnClickListener(v->{
            if (!SpUtil.getBoolean("is_login")) {
                startActivitys(mContext, LoginActivity.class, null);
            }else{
                startActivitys(mContext, MyCollectActivity.class, null);
            }
        });
        binding.rlMyCoupon.setOnClickListener(v->{
            if (!SpUtil.getBoolean("is_login")) {
                startActivitys(mContext,LoginActivity.class,null);
            }else{
                startActivitys(mContext, CouponDetailActivity.class,null);
            }
        });
        binding.rlCom.setOnClickListener(v->{
            if (!SpUtil.getBoolean("is_login")) {
                startActivitys(mContext,LoginActivity.class,null);
            }else{
                startActivitys(mContext,MyCommentActivity.class,null);
            }
        });
        binding.rlMyLike.setOnClickListener(v->{
            if (SpUtil.getBoolean("is_login")) {
                startActivitys(mContext,MyLikeActivity.class,null);
            }else{
                startActivitys(mContext,LoginActivity.class,null);
            }
        });
        binding.rlDy.setOnClickListener(v->{
            if (SpUtil.getBoolean("is_login")) {
                startActivitys(mContext, SubscribeListActivity.class,null);
            }else{
                startActivitys(mContext,LoginActivity.class,null);
            }
        });
        binding.rlTask.setOnClickListener(v->{
            if (SpUtil.getBoolean("is_login")) {
                startActivitys(mContext, TaskCenterActivity.class,null);
            }else{
                startActivitys(mContext,LoginActivity.class,null);
            }
        });
        binding.rlInvitation.setOnClickListener(v->{
            if (SpUtil.getBoolean("is_login")) {
                startActivitys(mContext, InvitationActivity.class,null);
            }else{
                startActivitys(mContext,LoginActivity.class,null);
            }
        });
        binding.rlMyCoupon.setOnClickListener(v->{
            if (SpUtil.getBoolean("is_login")) {
                startActivitys(mContext, MyCouponsActivity.class,null);
            }else{
                startActivitys(mContext,LoginActivity.class,null);
            }
        });
        // The logged-in branch does not navigate by itself. It calls getData, and whether
        // EnterInvitActivity opens depends on the server reply.
        binding.rlEdeitYqm.setOnClickListener(v->{
            if (SpUtil.getBoolean("is_login")) {
                getData();
            }else{
                startActivitys(mContext,LoginActivity.class,null);
            }
        });
    }

    /**
     * This tab loads nothing on first display. Everything it shows comes from local preferences in
     * onResume.
     */
    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onResume() {
        super.onResume();

        FLog.d("onResume---MyFragment");

        // Because this runs on every resume, returning from a screen opened here shows the
        // currently stored name, intro and avatar.
        if (SpUtil.getBoolean("is_login"))
        {
            binding.tvName.setText(SpUtil.getString("real_name"));
            binding.tvInfo.setText(SpUtil.getString("intro"));
            GlideUtil.intoHeadImg(mContext,SpUtil.getString("headImg"), binding.ivHead);
        }else{
            // The logged-out state resets all three header views, so values from a previous login
            // do not stay on screen after logout.
            binding.tvName.setText("登录/注册");
            binding.tvInfo.setText("简介：暂无");
            binding.ivHead.setImageResource(R.mipmap.deafut_head_img);
        }
    }

    /**
     * Only logs the visibility change; nothing is refreshed here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        FLog.d("onHiddenChanged" + hidden);
    }

    /**
     * Only logs the hint; loading is not tied to it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        FLog.d("setUserVisibleHint" + isVisibleToUser);
    }


    /**
     * Sends a "get" request with an empty parameter map and reacts only to the reply.
     */
    private void getData(){

        HashMap<String,Object> map = new HashMap<>();

        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.invitationFind,map);

        finalOkGo.request(okBase,new Callback<InvitationFidBean>(){
            @Override
            public void onSuccess(InvitationFidBean data) {

                // Only code 1 is acted on. Any other code, or a failed request, leaves the screen
                // as it was and opens nothing.
                if(data.getCode() == 1){
                    // If inviteBool is true, the user is only told a code was already entered. If
                    // it is false, the entry screen opens.
                    if(data.getData().isInviteBool()){
                        FToast.show(mContext,"您已填写过邀请码，无需重复填写");
                    }else{
                        startActivitys(mContext,EnterInvitActivity.class,null);
                    }
                }

            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
            }
        },false);

    }

}
