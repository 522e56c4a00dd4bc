/*
 * Lists articles of the column numbered "活动" as image cards, ten per page, with pull-to-refresh
 * and load-more. pageNoNum is the shared state. Refresh sets it to 1 and load-more increments it
 * before getData sends it, and the reply handler reads it to decide whether to clear the list. A
 * card tap hands the article to UserUtil.startNew. On a failed request the page number is stepped
 * back and the adapter shows its load-more failure state, so the next load-more asks for the same
 * page again.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.seltano.dxxr.databinding.ActivityWonderfulCityBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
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
 * 欢乐城事: paged articles of the column numbered "活动" (the home grid entry that opens this
 * screen), shown as cards like the home page's one.
 */
public class WonderfulCityActivity extends BaseActivity {
    ActivityWonderfulCityBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    /**
     * Backs the adapter and is filled in place, one page after another.
     */
    private List<NewBean> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request; changed by refresh, load-more and the failure
     * path.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wonderful_city);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("欢乐城事");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_index_huodong, list) {
            @Override
            protected void convert(BaseViewHolder helper, final NewBean item) {
                helper.setText(R.id.tv_hd_title, item.getTitle());
                helper.setText(R.id.tv_hd_soure, item.getSource());
                String date = item.getPublishDate();
                // Keeps the first ten characters, so a value shaped like "yyyy-MM-dd HH:mm:ss"
                // shows as "yyyy-MM-dd"; null or shorter dates show unchanged.
                helper.setText(R.id.tv_hd_date, date != null && date.length() > 10 ? date.substring(0, 10) : date);
                // No image load starts when the small-image URL is null or empty.
                if (!TextUtils.isEmpty(item.getSmallImage())) {
                    GlideUtil.intoDefault(mContext, item.getSmallImage(), helper.getView(R.id.iv_hd));
                }
                helper.setOnClickListener(R.id.ll_hd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserUtil.startNew(mContext, item);
                    }
                });
            }
        };
        binding.rvCity.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvCity.setAdapter(adapter);
        binding.srlCity.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlCity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        // Shows the spinner for the first load, since no refresh gesture started it.
        binding.srlCity.setRefreshing(true);
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("number", "活动");
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map), new Callback<NewData>() {
            @Override
            public void onSuccess(NewData bean) {
                // Page 1 replaces the list, but it is cleared only when the reply arrives, and
                // before the code is checked.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (bean.getCode() == 1) {
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                    // Example: with a total of 23, lengths of 10 and 20 keep load-more open, and
                    // the third page brings the length to 23 and ends it.
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                binding.srlCity.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlCity.setRefreshing(false);
                // Undoes the load-more increment so the next attempt asks for the same page again.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
