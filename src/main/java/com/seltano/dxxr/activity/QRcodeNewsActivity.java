/*
 * Shows a paged, pull-to-refresh list of articles for one node, whose id and title come from the
 * intent. A swipe resets to page 1, and reaching the end of the list asks for the next page. Both
 * go through getData, which requests ten articles per page. Results are appended to listNews,
 * which is cleared first when a page-1 reply arrives. The adapter is then told whether more pages
 * remain by comparing the list size with the server's total.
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
import com.seltano.dxxr.databinding.ActivityQrCodeNewsBinding;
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
 * 办事指南 entry: paged articles of the column "infoId", titled "name".
 */
public class QRcodeNewsActivity extends BaseActivity {
    ActivityQrCodeNewsBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter and grown page by page.
     */
    private List<NewBean> listNews = new ArrayList<>();
    /**
     * Page to request, counted from 1. It is raised before a load-more and lowered again if that
     * request fails.
     */
    private int pageNoNum = 1;
    private String infoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code_news);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        infoId = getIntent().getStringExtra("infoId");
        binding.llTitle.tvTitle.setText(getIntent().getStringExtra("name"));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Row layout and binding are built by UserUtil over listNews.
        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        binding.rvNews.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvNews.setAdapter(adapter);
        binding.srlNews.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        // The first page loads at once, with the refresh spinner already showing.
        binding.srlNews.setRefreshing(true);
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nodeId", infoId);
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map), new Callback<NewData>() {
            @Override
            public void onSuccess(NewData bean) {
                // Clearing comes before the code check, so a page-1 reply with a bad code still
                // empties listNews.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (bean.getCode() == 1) {
                    listNews.addAll(bean.getList());
                    adapter.setNewData(listNews);
                    // Everything is loaded when the size equals the total, e.g. a total of 23 ends
                    // after page 3 (10+10+3). Otherwise the footer waits for another page.
                    if (listNews.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                binding.srlNews.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlNews.setRefreshing(false);
                // Undoes the load-more increment so the retry asks for the same page again.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
