/*
 * Task center screen: it loads sign-in data from the signIndex endpoint, shows the point total and
 * the sign-in day count, and fills two lists, a seven-column grid of sign-in days and a vertical
 * list of earning tasks. The sign field holds the last loaded data and supplies the sign-in
 * request; a successful sign-in reloads everything through getSignData. The adapters are created
 * in onCreate before the first request so its callback can hand them new data. Other header
 * entries open the rules screen, open a web page for the points draw, or show a toast.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.r0adkll.slidr.Slidr;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.SignTimeBean;
import com.seltano.dxxr.databinding.ActivityTaskCenterBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskCenterActivity extends BaseActivity implements View.OnClickListener {
    private ActivityTaskCenterBinding binding;

    /**
     * Starts as an empty list given to typeAdapter; each successful load replaces this field with
     * the server's list and passes that list to the adapter.
     */
    private List<SignTimeBean.DataBean.SignDayBean> signBean = new ArrayList<>();
    private List<SignTimeBean.DataBean.EarnlistBean> taskBean = new ArrayList<>();
    private BaseQuickAdapter<SignTimeBean.DataBean.SignDayBean, BaseViewHolder> typeAdapter;
    private BaseQuickAdapter<SignTimeBean.DataBean.EarnlistBean, BaseViewHolder> taskAdapter;
    /**
     * Null until the first successful load; the sign-in click returns early while it is null.
     */
    private SignTimeBean.DataBean sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_center);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));

        GlideUtil.intoHeadImg(mContext, SpUtil.getString("headImg"), binding.ivHead);

        // Slidr lets the user close this screen by swiping from the edge.
        Slidr.attach(this);
        initOnclick();
        initAdapter();
        // Must follow initAdapter, because the success callback calls setNewData on both adapters.
        getSignData();
    }

    private void getSignData(){
        HashMap<String, Object> params = new HashMap<>();
        OkBase base = OkBaseUtil.getOkBase("post", Constant.URL.Api.signIndex, params);
        finalOkGo.request(base, new Callback<SignTimeBean>() {
            @Override
            public void onSuccess(SignTimeBean dataBean) {
                // Only code 1 updates the views; any other code shows the server message and
                // leaves the earlier data, including sign, in place.
                if (dataBean.getCode() == 1) {
                    sign = dataBean.getData();
                    binding.tvIntegral.setText("积分:" + dataBean.getData().getIntegralTotal());
                    binding.tvDay.setText(dataBean.getData().getSignDayNum()+"");
                    // Both lists are swapped for the server's lists on every load, so a reload
                    // after sign-in replaces the rows rather than adding to them.
                    signBean= dataBean.getData().getSignDay();
                    typeAdapter.setNewData(signBean);
                    taskBean= dataBean.getData().getEarnlist();
                    taskAdapter.setNewData(taskBean);
                } else {
                    FToast.show(mContext, dataBean.getMsg());
                }
            }
        }, false);
    }
    //签到接口
    private  void IntegralSave(){
        HashMap<String, Object> params = new HashMap<>();
        // Key, integral and id come from the last loaded sign data, so this must run only after
        // getSignData has succeeded; the click handler checks for that.
        params.put("earnKey",sign.getKey());
        params.put("earnIntegral",sign.getIntegral());
        params.put("signID",sign.getId());
        OkBase base = OkBaseUtil.getOkBase("post", Constant.URL.Api.integralSave, params);
        finalOkGo.request(base, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean dataBean) {
                if (dataBean.getCode() == 1) {
                    // Reloads so the total, day count, grid colors and signBool reflect the new
                    // sign-in.
                    getSignData();
                } else {
                    FToast.show(mContext, dataBean.getMsg());
                }
            }
        }, false);
    }

    //加载适配器
    private void initAdapter() {
        typeAdapter = new BaseQuickAdapter<SignTimeBean.DataBean.SignDayBean, BaseViewHolder>(R.layout.item_sign_item, signBean) {
            @Override
            protected void convert(BaseViewHolder helper, SignTimeBean.DataBean.SignDayBean item) {
                // Signed days get the yellow background and the gold icon; other days get the
                // powder background and the silver icon.
                if(item.isStatus()){
                    helper.setBackgroundColor(R.id.v_h,getResources().getColor(R.color.sign_yellow));
                    GlideUtil.intoDefault(mContext,R.mipmap.tacen_icon_gold,helper.getView(R.id.iv_sign));
                }else{
                    helper.setBackgroundColor(R.id.v_h,getResources().getColor(R.color.sign_powder));
                    GlideUtil.intoDefault(mContext,R.mipmap.icon_silver,helper.getView(R.id.iv_sign));
                }
                helper.setText(R.id.tv_sign_num,item.getIntegral()+"");
                helper.setText(R.id.tv_date_time,item.getValue());


            }
        };
        binding.rvSign.setHasFixedSize(true);
        binding.rvSign.setNestedScrollingEnabled(false);
        // Seven columns: seven day entries fill one row, and an eighth entry would start a second
        // row.
        GridLayoutManager grid = new GridLayoutManager(mContext, 7);
        binding.rvSign.setLayoutManager(grid);
        binding.rvSign.setAdapter(typeAdapter);

        taskAdapter = new BaseQuickAdapter<SignTimeBean.DataBean.EarnlistBean, BaseViewHolder>(R.layout.item_task, taskBean) {
            @Override
            protected void convert(BaseViewHolder helper, SignTimeBean.DataBean.EarnlistBean item) {
                GlideUtil.intoDefault(mContext,item.getImgUrl(),helper.getView(R.id.iv_task));
                helper.setText(R.id.tv_value,item.getValue());
                helper.setText(R.id.tv_show_value,item.getShowValue());
                helper.setText(R.id.tv_perform,item.getPerform());
                helper.setOnClickListener(R.id.tv_perform, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the browse_the_article task has an action, which opens MainActivity
                        // and closes this screen; the buttons of other tasks do nothing.
                        if("browse_the_article".equals(item.getKey())){
                            startActivitys(mContext,MainActivity.class,null);
                            finish();
                        }
                    }
                });
            }
        };

        binding.rvTask.setHasFixedSize(true);
        binding.rvTask.setNestedScrollingEnabled(false);
        LinearLayoutManager liner = new LinearLayoutManager(mContext);
        binding.rvTask.setLayoutManager(liner);
        binding.rvTask.setAdapter(taskAdapter);
    }

    private void initOnclick() {
        binding.title.llBack.setOnClickListener(this);
        binding.llIntegralRules.setOnClickListener(this);
        binding.flSign.setOnClickListener(this);
        binding.llIntegralMall.setOnClickListener(this);
        binding.llIntegralDraw.setOnClickListener(this);

        binding.title.tvTitle.setText("任务中心");
        binding.title.llMore.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_integral_rules:
                startActivitys(mContext,IntegralRulesActivity.class,null);
                break;
            case R.id.ll_integral_mall:
                FToast.show(mContext,"正在开发中");
                break;
            case R.id.ll_integral_draw:
                Bundle bun = new Bundle();
                // The draw page receives the prize list, draw save and win record endpoints, plus
                // the site id, user id and token, as query parameters, so it can call the API for
                // this user.
                bun.putString("url", Constant.URL.Server.MAIN_URL + "draw/myIntegral.html?" +
                        "prizeListUrl=" + Constant.URL.Api.drawPrizeList+"&drawSaveUrl="+ Constant.URL.Api.drawSave+
                        "&winRecordUrl=" +Constant.URL.Api.drawWinList+
                        "&siteId=" + Constant.siteId+
                        "&userId=" + SpUtil.getString("user_id") +
                        "&userToken=" + SpUtil.getString("userToken"));
                bun.putString("title","积分抽奖");
                bun.putString("id","");
                // Title, an empty id and type "2" are passed to Html5Activity as extras together
                // with the url.
                bun.putString("type","2");
                startActivitys(mContext,Html5Activity.class,bun);
                break;
            case R.id.fl_sign:
                // sign data not loaded yet
                if (sign == null) {
                    return;
                }
                // If the server marks today as already signed, only a toast is shown and no
                // request is sent.
                if(sign.isSignBool()){
                    FToast.show(mContext,"今天已签到");
                    return;
                }
                IntegralSave();
                break;
            default:
                break;
        }
    }
}
