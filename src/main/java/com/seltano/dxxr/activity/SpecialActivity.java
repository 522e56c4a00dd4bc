/*
 * Pages through the special topics and opens one in VillageNewsActivity. onCreate builds an
 * adapter over list, wires refresh to reload page 1 and load-more to fetch the next page, and
 * starts the first load with the spinner shown. getData() appends each page to list, clearing it
 * first on page 1, and ends paging once the list holds the server's total.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.SpecialBean;
import com.seltano.dxxr.databinding.ActivitySpecialBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All special topics, ten per page; a topic opens its articles as the home carousel does.
 */
public class SpecialActivity extends BaseActivity {
    ActivitySpecialBinding binding;
    private BaseQuickAdapter<SpecialBean.SpecialData, BaseViewHolder> adapter;
    /**
     * Shared by the adapter and getData(); filled in place and then passed again through
     * setNewData.
     */
    private List<SpecialBean.SpecialData> list = new ArrayList<>();
    /**
     * One-based page number; load-more raises it before the request and a failed request lowers it
     * again.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_special);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("专题");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<SpecialBean.SpecialData, BaseViewHolder>(R.layout.item_home_zt, list) {
            @Override
            protected void convert(BaseViewHolder helper, final SpecialBean.SpecialData item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // The source and time fields of the shared item layout stay hidden, so only the
                // title shows.
                helper.setVisible(R.id.tv_source, View.GONE);
                helper.setVisible(R.id.tv_time, View.GONE);
                // The whole row is the tap target.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", item.getTitle());
                        // The numeric id is turned into a string for "infoId"; together with
                        // "name" and "type" set to "zt", these three extras are all that
                        // VillageNewsActivity receives.
                        bundle.putString("infoId", item.getId() + "");
                        bundle.putString("type", "zt");
                        startActivitys(mContext, VillageNewsActivity.class, bundle);
                    }
                });
            }
        };
        binding.rvSpecial.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvSpecial.setAdapter(adapter);
        binding.srlSpecial.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlSpecial.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNoNum++;
                getData();
            }
        });
        // The spinner is turned on by hand for the first load because no swipe started it;
        // onSuccess and onFailed both turn it off.
        binding.srlSpecial.setRefreshing(true);
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.specialList, map), new Callback<SpecialBean>() {
            @Override
            public void onSuccess(SpecialBean bean) {
                // The list is cleared before the code check, so a rejected first page leaves it
                // empty.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (bean.getCode() == 1) {
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                    // Paging ends when the count equals the total; a total of 30 ends exactly
                    // after page 3, and a total of 31 needs a fourth page holding one item.
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                binding.srlSpecial.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlSpecial.setRefreshing(false);
                // Restores the page number raised by load-more, so the next attempt asks for the
                // failed page again.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
