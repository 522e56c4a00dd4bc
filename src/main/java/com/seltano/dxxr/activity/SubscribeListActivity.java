/*
 * Shows the signed-in user's subscribed columns in a three-column grid, and a tap opens that
 * column's detail screen. The data comes from one GET request with no parameters, made in getData.
 * onResume calls getData on every visit and the swipe-refresh gesture calls it on demand, so the
 * grid is fetched again after returning from a detail screen. The adapter is built over the list
 * field, and each reply with code 1 replaces both that field and the adapter's data with the
 * server's list. Every reply or failure ends the refresh spinner.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.databinding.ActivitySubscribeListBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的订阅: the accounts (columns) the signed-in user subscribes to. One opens its page, where it
 * can be unsubscribed, so the list is reloaded on every return.
 */
public class SubscribeListActivity extends BaseActivity {
    ActivitySubscribeListBinding binding;
    private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> adapter;
    /**
     * Starts empty as the adapter's initial data; getData later swaps in the list object from the
     * reply rather than filling this one.
     */
    private List<ColumnBean.ColumnData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscribe_list);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("我的订阅");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each cell shows the column's name and image; its click listener copies the id, name,
        // image URL, description and subscription status into a Bundle for CountryDetailActivity.
        adapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_town_ship, list) {
            @Override
            protected void convert(BaseViewHolder holder, final ColumnBean.ColumnData item) {
                holder.setText(R.id.tv_title, item.getName());
                // No image load starts when the URL is null or empty.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    GlideUtil.intoDefault(mContext, item.getUrl(), holder.getView(R.id.iv_headSrc));
                }
                holder.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("infoId", item.getId());
                        bundle.putString("name", item.getName());
                        bundle.putString("imgurl", item.getUrl());
                        bundle.putString("content", item.getMetaDescription());
                        bundle.putString("sub_status", item.getSubscriptionidStatus());
                        startActivitys(mContext, CountryDetailActivity.class, bundle);
                    }
                });
            }
        };
        // Three cells per row.
        binding.rvSubscribe.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvSubscribe.setAdapter(adapter);
        binding.srlSubscribe.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlSubscribe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate covers both the first display, since onResume
        // follows onCreate, and every return from a detail screen.
        getData();
    }

    private void getData() {
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.subscriptionList, new HashMap<String, Object>()), new Callback<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean bean) {
                // Code 1 marks success; any other code shows the server's message and leaves the
                // grid as it was.
                if (bean.getCode() == 1) {
                    list = bean.getList();
                    adapter.setNewData(list);
                    // The empty list has already replaced the old data, so the grid clears before
                    // the notice appears.
                    if (list.isEmpty()) {
                        FToast.show(mContext, "暂无订阅");
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                // Reached for success and error codes alike, so the spinner stops however the
                // reply turned out.
                binding.srlSubscribe.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                // The failure path only stops the spinner after the base handling; the grid keeps
                // its old rows.
                binding.srlSubscribe.setRefreshing(false);
            }
        }, false);
    }
}
