/*
 * Shows a paged article list for one node, whose id, title and description text come from the
 * launching Intent. initAdapter wires pull-to-refresh to reload page 1 and load-more to fetch the
 * next page, and both go through getData, which reads the shared pageNoNum counter. Replies append
 * to listNews, the same list the adapter displays, and paging stops once its size equals the
 * server's total. A failed or rejected page steps the counter back, so the next load-more asks for
 * that page again.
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
import com.seltano.dxxr.databinding.ActivityCunNewsBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CunNewsActivity extends BaseActivity {
    ActivityCunNewsBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    private List<NewBean> listNews = new ArrayList<>();
    String infoId, metaDescription, type;
    /**
     * This is the page most recently requested, starting at 1. Both listeners change it before
     * calling getData, and failure paths undo the increment.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cun_news);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("name");
        infoId = getIntent().getStringExtra("infoId");
        metaDescription =  getIntent().getStringExtra("metaDescription");
        binding.tvContent.setFullString(metaDescription);
        binding.llTitle.tvTitle.setText(title);
        getData();
        initAdapter();
    }

    private void initAdapter() {
        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        binding.rvNews.setLayoutManager(layoutManager);
        binding.rvNews.setAdapter(adapter);

        // The spinner is shown for the first load and turned off by getData's reply, on success
        // and on failure alike.
        binding.srlNews.setRefreshing(true);
        binding.srlNews.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlNews.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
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
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("nodeId", infoId);
        params.put("pageNoNum", pageNoNum);
        params.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, params);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData s) {
                // Page 1 clears the list before the code check, so a first page with a code other
                // than 1 leaves the list empty, and the adapter is told.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (s.getCode() == 1) {
                    listNews.addAll(s.getList());
                    adapter.setNewData(listNews);
                    // Exact equality with the total ends paging. For example, with a total of 25
                    // and ten per page, pages 1 to 3 bring the list to 10, 20 and 25, and at 25
                    // loadMoreEnd stops further requests.
                    if (listNews.size() == s.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, s.getMsg());
                    adapter.notifyDataSetChanged();
                    // Stepping back undoes the increment made by load-more, so the next attempt
                    // retries the same page number.
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.srlNews.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                // Failure stops both spinners and leaves the list untouched.
                super.onFailed(error);
                binding.srlNews.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
