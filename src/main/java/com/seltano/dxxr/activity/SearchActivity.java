/*
 * Runs a title-text search and pages through its results. The search button and the keyboard's
 * search action both call search(), which stores the trimmed query in text, resets pageNoNum to 1
 * and calls getData(). Pull-to-refresh asks again for page 1 of the stored query, and the
 * adapter's load-more raises pageNoNum before calling getData(), so text and pageNoNum are the
 * state every request reads. getData() appends each returned page to listNews, clearing it first
 * on page 1, and tells the adapter whether more pages remain.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivitySearchBinding;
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
 * Article search by title text, ten per page; a result opens like any news item.
 */
public class SearchActivity extends BaseActivity {
    ActivitySearchBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    /**
     * Backing list for the adapter, holding every page loaded so far; getData() clears it on page
     * 1 and appends later pages.
     */
    private List<NewBean> listNews = new ArrayList<>();
    /**
     * One-based page of the next request; load-more raises it before the call and a failed request
     * lowers it again, so a retry asks for the same page.
     */
    private int pageNoNum = 1;
    /**
     * The last query accepted by search(); it stays null until the first search, which is what
     * keeps pull-to-refresh from sending a request with no text.
     */
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions lets
                // the text field handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // UserUtil.baseNewAdapter builds the adapter over listNews, the same list getData() fills.
        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        binding.rvSearch.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvSearch.setAdapter(adapter);
        binding.srlSearch.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlSearch.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no accepted query, the spinner that the swipe started has to be stopped
                // here, because no request will run to stop it.
                if (TextUtils.isEmpty(text)) {
                    binding.srlSearch.setRefreshing(false);
                    return;
                }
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

    private void search() {
        // Trimmed, so input made only of spaces counts as empty and shows the enter-a-keyword
        // toast instead of searching.
        String s = binding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            FToast.show(mContext, "请输入关键字");
            return;
        }
        text = s;
        // Restarting at page 1 makes onSuccess clear the old results before adding new ones; the
        // spinner is switched on by hand because no swipe started it.
        hideKeyboard(binding.etSearch);
        pageNoNum = 1;
        binding.srlSearch.setRefreshing(true);
        getData();
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", text);
        params.put("pageNoNum", pageNoNum);
        params.put("pageSizeNum", 10);
        // pageSizeNum is fixed at 10, so each successful page adds at most ten items.
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST_TEXT, params), new Callback<NewData>() {
            @Override
            public void onSuccess(NewData data) {
                // The list is cleared before the code check, so a rejected first page leaves the
                // list empty rather than showing the previous query's items.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (data.getCode() == 1) {
                    listNews.addAll(data.getList());
                    adapter.setNewData(listNews);
                    // Paging ends when the loaded count equals the server's total; for example, a
                    // total of 23 stops after the third page (10 + 10 + 3).
                    if (listNews.size() == data.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    if (listNews.size() == 0) {
                        FToast.show(mContext, "没有找到相关内容");
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                }
                binding.srlSearch.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlSearch.setRefreshing(false);
                // Undoes the increment made by load-more, so the next attempt requests the page
                // that failed.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
