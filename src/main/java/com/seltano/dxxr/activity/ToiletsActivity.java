/*
 * Lists public toilet entries from the article list endpoint, filtered by the column number "ZGC",
 * ten at a time, with pull-to-refresh and load-more at the bottom. pageNoNum is the shared state.
 * Refresh sets it to 1 and load-more increments it before getData sends it, and the reply handler
 * reads it again to decide whether to clear the list first. Rows are drawn by UserUtil's shared
 * article adapter over listNews, which this screen fills in place. Loading stops once the list
 * length equals the total the server reports.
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
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivityToiletsBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 找公厕: the public toilets the backend lists under the column numbered "ZGC" (name, address,
 * map link), ten per page; one opens its map link.
 */
public class ToiletsActivity extends BaseActivity {
    ActivityToiletsBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    private List<NewBean> listNews = new ArrayList<>();
    /**
     * 1-based page number sent as pageNoNum; changed only by the refresh and load-more listeners.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toilets);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("找公厕");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The helper receives the still-null field, and its return value is the adapter used from
        // here on.
        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        binding.rvToilets.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvToilets.setAdapter(adapter);
        binding.srlToilets.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlToilets.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, which makes the reply handler
                // clear the list.
                pageNoNum = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request, so getData asks for the next page.
                pageNoNum++;
                getData();
            }
        });
        // Shows the spinner for the first load, since no refresh gesture started it.
        binding.srlToilets.setRefreshing(true);
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("number", "ZGC");
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map), new Callback<NewData>() {
            @Override
            public void onSuccess(NewData bean) {
                // Page 1 replaces the list, but it is cleared only when the reply arrives, so old
                // rows stay visible during a refresh. The clear runs before the code is checked,
                // so an error reply for page 1 leaves the list empty.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (bean.getCode() == 1) {
                    listNews.addAll(bean.getList());
                    adapter.setNewData(listNews);
                    // Example: with a total of 23, pages of 10, 10 and 3 give lengths of 10, 20
                    // and 23, so loadMoreEnd runs only after the third page; until then
                    // loadMoreComplete keeps load-more open.
                    if (listNews.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                binding.srlToilets.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlToilets.setRefreshing(false);
            }
        }, false);
    }
}
