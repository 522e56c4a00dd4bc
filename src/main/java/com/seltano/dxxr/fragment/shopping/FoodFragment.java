/*
 * Loads the shop articles of one tag ten at a time into a list with pull-to-refresh and load-more,
 * and each row opens its article through UserUtil.startNew. The tag argument picks the node sent
 * with every request; pageNoNum selects the page and decides whether the reply replaces or extends
 * list. The first load waits for lazyLoadData.
 */
package com.seltano.dxxr.fragment.shopping;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.seltano.dxxr.databinding.FragmentFoodBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of the shopping mall: the paged shop articles of the "food" (node 581) or "travel"
 * (node 582) tag, as TravelFoodActivity lists them. Loads when its tab is first shown.
 */
public class FoodFragment extends BaseFragment {
    private FragmentFoodBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    /**
     * The adapter's data; page 1 replaces it and later pages append to it.
     */
    private List<NewBean> list = new ArrayList<>();
    /**
     * The page the next request asks for; refresh sets it to 1, and load-more adds 1 before the
     * request.
     */
    private int pageNoNum = 1;

    public static FoodFragment newInstance(String tag) {
        FoodFragment fragment = new FoodFragment();
        Bundle bundle = new Bundle();
        // Read on every getData, so the fragment needs these arguments from newInstance.
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_food, container, false);
        initAdapter();
        return binding.getRoot();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_shopping_food, list) {
            @Override
            protected void convert(BaseViewHolder helper, final NewBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // A row with an empty image address skips the load, leaving the layout's own
                // image.
                if (!TextUtils.isEmpty(item.getSmallImage())) {
                    GlideUtil.intoDefault(mContext, item.getSmallImage(), helper.getView(R.id.iv_shop));
                }
                helper.setOnClickListener(R.id.ll_food, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserUtil.startNew(mContext, item);
                    }
                });
            }
        };
        binding.rvFood.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvFood.setAdapter(adapter);
        binding.srlFood.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlFood.setOnRefreshListener(() -> {
            pageNoNum = 1;
            getData();
        });
        adapter.setOnLoadMoreListener(() -> {
            pageNoNum++;
            getData();
        });
    }

    @Override
    protected void lazyLoadData() {
        getData();
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the exact tag "travel" gives node 582; any other tag, null included, gives 581, so
        // "food" and "Travel" both ask for node 581.
        params.put("nodeId", "travel".equals(getArguments().getString("tag")) ? "582" : "581");
        params.put("pageNoNum", pageNoNum);
        params.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, params);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData data) {
                // Page 1 clears the list before the code check, so a refresh replaces the rows
                // rather than extending them.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (data.getCode() == 1) {
                    list.addAll(data.getList());
                    adapter.setNewData(list);
                    // Load-more ends once the held count equals total: 25 of 25 after pages of 10,
                    // 10 and 5 ends it, while 20 of 25 only completes this load.
                    if (list.size() == data.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // Shows the server's message; rows already added stay unless page 1 cleared
                    // them.
                    FToast.show(mContext, data.getMsg());
                }
                binding.srlFood.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                // Only the refresh spinner is stopped here; pageNoNum keeps the value that the
                // request used.
                super.onFailed(errorInfo);
                binding.srlFood.setRefreshing(false);
            }
        }, false);
    }
}
