/*
 * Shows the home entry "HJ": a three-column grid of links above a paged article list. The links
 * come from the info endpoint and the articles from ARTICLE_LIST, both requested with "number" set
 * to "HJ". Refresh reloads both, while load-more pages only the articles through the shared
 * pageNoNum. Only the article request stops the spinner, and on failure it steps the page counter
 * back and marks the load-more as failed.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.AdInfoBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivityPublicBlogBinding;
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
 * The home grid entry "HJ": a grid of its links (the backend's links of the place "HJ", opened as
 * web pages) above the paged articles of the column numbered "HJ". Built like FaZhiActivity.
 */
public class PublicBlogActivity extends BaseActivity {
    ActivityPublicBlogBinding binding;
    private BaseQuickAdapter<AdInfoBean.ListBean, BaseViewHolder> linkAdapter;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    /**
     * This field is replaced wholesale by each links response. The adapter is then pointed at the
     * new list through setNewData.
     */
    private List<AdInfoBean.ListBean> listLink = new ArrayList<>();
    /**
     * This is the articles' backing list, cleared on page one and appended to on later pages.
     */
    private List<NewBean> listNews = new ArrayList<>();
    /**
     * This is the 1-based article page. It only applies to the article list, since the links are
     * never paged.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_public_blog);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linkAdapter = new BaseQuickAdapter<AdInfoBean.ListBean, BaseViewHolder>(R.layout.item_hj_banner, listLink) {
            @Override
            protected void convert(BaseViewHolder helper, final AdInfoBean.ListBean item) {
                helper.setText(R.id.tv_title, item.getName());
                // The image is loaded only when there is a link image. Otherwise the cell shows
                // only its title.
                if (!TextUtils.isEmpty(item.getImage())) {
                    GlideUtil.intoDefault(mContext, item.getImage(), helper.getView(R.id.iv_qw));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", item.getLink());
                        bundle.putString("title", item.getName());
                        bundle.putString("imgUrl", item.getImage());
                        // The web page is opened with fixed "id" and "type" values alongside the
                        // link's own url, title and image.
                        bundle.putString("id", "0");
                        bundle.putString("type", "1");
                        startActivitys(mContext, Html5Activity.class, bundle);
                    }
                });
            }
        };
        // The links fill a grid three cells wide.
        binding.rvBlog.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvBlog.setAdapter(linkAdapter);
        // The article rows, layout and clicks, come from UserUtil.baseNewAdapter over listNews.
        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        binding.rvBook.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvBook.setAdapter(adapter);
        binding.srlPublicBlog.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlPublicBlog.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets only the article page. The links are fetched again in full.
                pageNoNum = 1;
                getLinks();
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
        // The spinner is started before both requests, but only getData's callback turns it off.
        binding.srlPublicBlog.setRefreshing(true);
        getLinks();
        getData();
    }

    private void getLinks() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("number", "HJ");
        // This request is built with getOkBase2, while the articles use getOkBase. A non-1 code
        // leaves the current links unchanged, with no message shown.
        finalOkGo.request(OkBaseUtil.getOkBase2("get", Constant.URL.Api.info, map), new Callback<AdInfoBean>() {
            @Override
            public void onSuccess(AdInfoBean bean) {
                if (bean.getCode() == 1) {
                    listLink = bean.getList();
                    linkAdapter.setNewData(listLink);
                }
            }
        }, false);
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("number", "HJ");
        params.put("pageNoNum", pageNoNum);
        // The page size is 10. Completion is judged against the server total, not by counting a
        // short page.
        params.put("pageSizeNum", 10);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, params), new Callback<NewData>() {
            @Override
            public void onSuccess(NewData s) {
                // Page one clears the list before the code check, so a refresh replaces the
                // articles.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (s.getCode() == 1) {
                    listNews.addAll(s.getList());
                    adapter.setNewData(listNews);
                    // Loading stops once the rows held equal the total. For example, with a total
                    // of 27, pages 1 to 3 hold 10+10+7 and the third ends it.
                    if (listNews.size() == s.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, s.getMsg());
                }
                // The spinner is turned off here for both branches, independent of whether the
                // links request has returned.
                binding.srlPublicBlog.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                binding.srlPublicBlog.setRefreshing(false);
                // The counter steps back so the next scroll requests the same page again. For
                // example, a load-more that moved it from 2 to 3 and failed leaves it at 2, so the
                // next attempt again asks for 3.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
