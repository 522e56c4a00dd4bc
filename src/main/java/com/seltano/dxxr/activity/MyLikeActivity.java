/*
 * Lists the articles this user praised, ten per page from the praiseList endpoint, with rows built
 * by UserUtil.baseNewAdapter. A shared pageNoNum drives paging: refresh resets it to 1, load-more
 * increments it, and getData's callback clears the list on page one and appends otherwise. Further
 * loading ends when the rows held match the server's total.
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
import com.seltano.dxxr.databinding.ActivityMyLikeBinding;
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

/**
 * 我的点赞: the articles this user praised, ten a page, opened like any news row.
 */
public class MyLikeActivity extends BaseActivity {
    private ActivityMyLikeBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    /**
     * This is the backing list given to baseNewAdapter. getData clears and appends to it in place.
     */
    private List<NewBean> list = new ArrayList<>();
    /**
     * This is the 1-based page counter shared by the refresh and load-more listeners and the
     * response callback.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_like);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("我的点赞");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter, including its row layout and click handling, comes from
        // UserUtil.baseNewAdapter over this list. It must exist before setOnLoadMoreListener is
        // called below.
        adapter = UserUtil.baseNewAdapter(adapter, list);
        binding.rvLike.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvLike.setAdapter(adapter);
        // The spinner is turned on by hand for the initial request, which no swipe triggers.
        binding.srlLike.setRefreshing(true);
        binding.srlLike.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlLike.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised first so the callback appends the new rows.
                pageNoNum++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.praiseList, map);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData bean) {
                // Page one clears the list ahead of the code check, so a refresh replaces the old
                // rows.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (bean.getCode() == 1) {
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                    // The list is complete when its size equals the server's total. For example,
                    // with a total of 12, page 1 holds 10 and completes, and page 2 reaches 12 and
                    // ends.
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                // The spinner stops on both response branches.
                binding.srlLike.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                // A failed request also stops the spinner.
                binding.srlLike.setRefreshing(false);
            }
        }, false);
    }
}
