/*
 * Shows a paged, pull-to-refresh list of articles from node 597 of the article list API.
 * onCreateView inflates the view and wires up the adapter, but the first request waits for
 * lazyLoadData. Refresh resets pageNoNum to 1 and load-more raises it. getData reads that shared
 * counter twice: once to build the request and again when the reply arrives, to clear the list on
 * page 1 and to step the counter back when a page fails.
 */
package com.seltano.dxxr.fragment.government;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.FragmentNoticeBinding;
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

public class NoticeFragment extends BaseFragment {

    FragmentNoticeBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    /**
     * Filled by getData and handed to the adapter through setNewData after each successful page.
     */
    private List<NewBean> listNews = new ArrayList<>();
    private int pageNoNum = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notice, container, false);
        initAdapter();
        return binding.getRoot();
    }

    private void initAdapter() {
        // The adapter and its rows come from UserUtil.baseNewAdapter, which gets the current
        // adapter field and the shared list.
        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        binding.rvNotice.setLayoutManager(manager);
        binding.rvNotice.setAdapter(adapter);
        // The spinner shows from the start, and either callback of the first request turns it off.
        binding.srlNews.setRefreshing(true);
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
                // The page number goes up before the request is sent; a failed page lowers it
                // again.
                pageNoNum++;
                getData();
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        getData();
    }

    private void getData() {
        // Pages hold 10 items, and pageNoNum is read at this point, when the request is built.
        HashMap<String, Object> stringHashMap = new HashMap<>();
        stringHashMap.put("nodeId", "597");
        stringHashMap.put("pageNoNum", pageNoNum);
        stringHashMap.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, stringHashMap);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData data) {
                // The clear comes before the code check. On page 1, old items are dropped even
                // when the code is not 1, and the adapter is told.
                if (pageNoNum == 1) listNews.clear();
                if (data.getCode() == 1) {
                    listNews.addAll(data.getList());
                    adapter.setNewData(listNews);
                    // Equality is the only end test. With a total of 23, pages 1, 2 and 3 give 10,
                    // 20 and 23 items, so the third page calls loadMoreEnd.
                    if (listNews.size() == data.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                    adapter.notifyDataSetChanged();
                    // Undoes the increment made by onLoadMoreRequested, so the next load-more asks
                    // for the same page again.
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.srlNews.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                binding.srlNews.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }

}
