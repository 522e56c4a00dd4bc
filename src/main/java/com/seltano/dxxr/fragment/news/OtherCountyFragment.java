/*
 * Loads one column's articles ten at a time and shows them in a list with pull-to-refresh and
 * load-more. pageNoNum is the shared state: refresh resets it to 1, load-more raises it, and
 * getData sends it and uses it to decide whether the reply replaces or extends listNews. The first
 * load waits for lazyLoadData, and the list adapter comes from UserUtil.baseNewAdapter.
 */
package com.seltano.dxxr.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.FragmentCountyOtherBinding;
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
 * The paged article list of one column (the "code" argument, sent as nodeId), without the
 * banner CountyFragment has. Loads when its tab is first shown.
 */
public class OtherCountyFragment extends BaseFragment {

    FragmentCountyOtherBinding binding;

    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    /**
     * Owned here and handed to the adapter; page 1 clears it and later pages append to it.
     */
    private List<NewBean> listNews = new ArrayList<>();

    /**
     * The page that the next getData asks for; it starts at 1.
     */
    private int pageNoNum = 1;

    public static OtherCountyFragment newInstance(String code) {
        OtherCountyFragment fragment = new OtherCountyFragment();
        Bundle bundle = new Bundle();
        // getData reads this argument on every request, so getArguments must hold it; creating the
        // fragment any other way leaves no arguments.
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_county_other, container, false);
        initAdapter();
        return binding.getRoot();
    }

    private void initAdapter() {
        // The field is passed in and replaced by whatever adapter the helper returns.
        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        binding.rvCounty.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvCounty.setAdapter(adapter);
        binding.srlCounty.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlCounty.setOnRefreshListener(() -> {
            // Resetting to 1 makes the reply replace the list instead of appending to it.
            pageNoNum = 1;
            getData();
        });
        adapter.setOnLoadMoreListener(() -> {
            // Raised before the request; a failure lowers it again so the retry asks for the same
            // page.
            pageNoNum++;
            getData();
        });
    }

    @Override
    protected void lazyLoadData() {
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nodeId", getArguments().getString("code"));
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData data) {
                // Page 1 clears the list before the code check, so even a reply with another code
                // empties the held list.
                if (pageNoNum == 1) listNews.clear();
                if (data.getCode() == 1) {
                    listNews.addAll(data.getList());
                    adapter.setNewData(listNews);
                    // Loading is complete once the held count equals total: 30 of 30 after three
                    // pages of 10 ends load-more, while 20 of 30 only completes this load.
                    if (listNews.size() == data.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                }
                binding.srlCounty.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                binding.srlCounty.setRefreshing(false);
                // Undoes the load-more increment so the next load-more asks for the same page
                // again.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
