/*
 * Shows a paged, pull-to-refresh list of policy article titles from node 642 of the article list
 * API, and tapping a row hands the article to UserUtil.startNew. The adapter is built in
 * onCreateView, but the first request comes from lazyLoadData. Refresh and load-more set pageNoNum
 * before calling getData. The reply handler reads it again to clear the list on page 1 and steps
 * it back when a page fails.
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
import com.seltano.dxxr.databinding.FragmentPolicyBinding;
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

public class PolicyFragment extends BaseFragment {

    FragmentPolicyBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    private List<NewBean> listNews = new ArrayList<>();
    /**
     * Shared by refresh, load-more and both callbacks, and it starts at 1 for the first page.
     */
    private int pageNoNum = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_policy, container, false);
        initAdapter();
        return binding.getRoot();
    }

    private void initAdapter() {
        // Rows use item_policy and show only the title, and the click listener is set on ll_open
        // inside the row.
        adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_policy, listNews) {
            @Override
            protected void convert(BaseViewHolder helper, final NewBean item) {
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // item is final, so the listener uses the article that was bound when
                        // convert ran for this row.
                        UserUtil.startNew(mContext, item);
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        binding.rvPolicy.setLayoutManager(manager);
        binding.rvPolicy.setAdapter(adapter);
        // Set on before the first request, which lazyLoadData sends later, and both callbacks turn
        // it off.
        binding.srlPolicy.setRefreshing(true);
        binding.srlPolicy.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlPolicy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page so the reply handler clears the list before adding to
                // it.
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
        HashMap<String, Object> stringHashMap = new HashMap<>();
        // Node 642 selects these articles, and pages hold 10 items.
        stringHashMap.put("nodeId", "642");
        stringHashMap.put("pageNoNum", pageNoNum);
        stringHashMap.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, stringHashMap);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData data) {
                // The clear comes before the code check, so on page 1 old items are dropped even
                // when the code is not 1, and the adapter is told.
                if (pageNoNum == 1) listNews.clear();
                if (data.getCode() == 1) {
                    listNews.addAll(data.getList());
                    adapter.setNewData(listNews);
                    // With a total of 30, the third page brings the list to 30 and calls
                    // loadMoreEnd. If the total never matches exactly, load-more stays on.
                    if (listNews.size() == data.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                    adapter.notifyDataSetChanged();
                    // Restores the page number used before the load-more increment, so a retry
                    // asks for the same page.
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.srlPolicy.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                // A network failure leaves the list untouched, and only the spinner, the counter
                // and the load-more state change.
                binding.srlPolicy.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }

}
