/*
 * Shows a paged list of activity sign-ups with pull-to-refresh and load-more. pageNoNum is the
 * shared page cursor: refresh sets it to 1, load-more increments it, and getData sends it with a
 * page size of 10. On page 1 the response clears the list, and every page is then appended.
 * Load-more ends once the local count equals the server total. An error code or a failed request
 * steps pageNoNum back, so the next attempt asks for the same page.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ActivityBean;
import com.seltano.dxxr.databinding.ActivityHuoDongBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HuoDongActivity extends BaseActivity {

    ActivityHuoDongBinding binding;

    private BaseQuickAdapter<ActivityBean.ActivityData, BaseViewHolder> typeAdapter;
    /**
     * Backs typeAdapter and is passed to setNewData as the same instance after each page.
     */
    private List<ActivityBean.ActivityData> listtype = new ArrayList<>();
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_huo_dong);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));

        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llTitle.tvTitle.setText("活动报名");
        initAdapter();
        getData();
    }

    private void initAdapter() {
        typeAdapter = new BaseQuickAdapter<ActivityBean.ActivityData, BaseViewHolder>(R.layout.item_huodong, listtype) {
            @Override
            protected void convert(BaseViewHolder help, ActivityBean.ActivityData item) {
                help.setText(R.id.tv_title, item.getTheme());
                // Shows applied count over total capacity, e.g. "…3/20".
                help.setText(R.id.tv_peo_num, "报名人数：" + item.getApplyNum() + "/" + item.getTotalNum());
                help.setText(R.id.tv_adress, "地点：" + item.getAddressShort());
                help.setText(R.id.tv_time, item.getCreateTime());
                ImageView img = help.getView(R.id.iv_huodong);
                if (!TextUtils.isEmpty(item.getActivityUrl()))
                    GlideUtil.intoDefault(mContext, item.getActivityUrl(), img);
                // Status "0", "1" and "2" each map to a label. Any other value sets no text on
                // tv_type.
                if (item.getStatus().equals("0")) {
                    help.setText(R.id.tv_type, "正在报名");
                } else if (item.getStatus().equals("1")) {
                    help.setText(R.id.tv_type, "已结束");
                } else if (item.getStatus().equals("2")) {
                    help.setText(R.id.tv_type, "暂未开始");
                }
                help.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The id is passed as a string under "activityId".
                        bundle.putString("activityId", item.getId() + "");
                        startActivitys(mContext, HuoDongDetailActivity.class, bundle);
                    }
                });

            }
        };

        binding.rvHuodong.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvHuodong.setAdapter(typeAdapter);

        binding.srlHuodong.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlHuodong.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts over from page 1. The page 1 response then clears the list before
                // appending.
                pageNoNum = 1;
                getData();
            }
        });

        typeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before the request. Both failure paths decrement it again, so a retry
                // asks for the same page.
                pageNoNum++;
                getData();
            }
        });
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.activityCirclesList, map);
        finalOkGo.request(okBase, new Callback<ActivityBean>() {
            @Override
            public void onSuccess(ActivityBean res) {
                // Clearing on page 1 happens before the code check; an error code shows the list
                // emptied.
                if (pageNoNum == 1) {
                    listtype.clear();
                }
                if (res.getCode() == 1) {
                    listtype.addAll(res.getList());
                    typeAdapter.setNewData(listtype);
                    // Example: with a total of 25, page 2 brings the list to 20 and calls
                    // loadMoreComplete. Page 3 brings it to 25, which equals the total, so
                    // loadMoreEnd stops further loads.
                    if (listtype.size() == res.getPage().getTotal()) {
                        typeAdapter.loadMoreEnd();
                    } else {
                        typeAdapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, res.getMsg());
                    // Refreshes the view because page 1 was already cleared above even though this
                    // response failed.
                    typeAdapter.notifyDataSetChanged();
                    pageNoNum--;
                    typeAdapter.loadMoreFail();
                }
                binding.srlHuodong.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo baseBack) {
                super.onFailed(baseBack);
                // A failed request stops the spinner and rolls the page back, just like an error
                // code.
                binding.srlHuodong.setRefreshing(false);
                pageNoNum--;
                typeAdapter.loadMoreFail();
            }
        }, false);

    }
}
