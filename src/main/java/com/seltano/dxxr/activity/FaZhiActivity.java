/*
 * Shows two article lists on one screen: a three-column grid filled from node "581" in a single
 * request, and a paged list from node "580" below it. onCreate builds both adapters, then
 * getWangmeiData loads the grid and, once its reply or failure arrives, calls getData for the list
 * page. Pull-to-refresh resets the page to 1 and repeats that chain, while load-more only advances
 * the list. Both lists share one refresh spinner, which getData's reply turns off.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivityFaZhiBinding;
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

public class FaZhiActivity extends BaseActivity {
    ActivityFaZhiBinding binding;
    /**
     * adapter drives the paged list in rvBook, and typeAdapter drives the grid in rvBlog.
     */
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter, typeAdapter;
    /**
     * listtype backs the grid and is replaced as a whole on each successful grid reply, while
     * listNews backs the paged list and grows page by page.
     */
    private List<NewBean> listtype = new ArrayList<>();
    private List<NewBean> listNews = new ArrayList<>();
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fa_zhi, null);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("法制聚焦");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAdapter();
        getWangmeiData();
    }

    private void initAdapter() {
        typeAdapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_blog_list, listtype) {
            @Override
            protected void convert(final BaseViewHolder helper, final NewBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                ImageView iv_img = helper.getView(R.id.iv_img);
                // Glide is asked to load only when the item has a small image URL.
                if (!TextUtils.isEmpty(item.getSmallImage())) {
                    GlideUtil.intoDefault(mContext, item.getSmallImage(), iv_img);
                }
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the in-app web page only when the item has a web URL. The
                        // bundle carries the URL, the title, the image, the id as text and the
                        // type "1".
                        if (!TextUtils.isEmpty(item.getWebUrl())) {
                            Bundle b = new Bundle();
                            b.putString("url", item.getWebUrl());
                            b.putString("title", item.getTitle());
                            b.putString("imgUrl", item.getSmallImage());
                            b.putString("id", item.getId() + "");
                            b.putString("type", "1");
                            BaseActivity.startActivitys(mContext, Html5Activity.class, b);
                        }
                    }
                });
            }
        };
        // The grid shows three items per row.
        binding.rvBlog.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvBlog.setAdapter(typeAdapter);

        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        binding.rvBook.setLayoutManager(linearLayoutManager);
        binding.rvBook.setAdapter(adapter);

        binding.srlPublicBlog.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // A pull reloads both lists: the grid request leads to page 1 of the list once its
        // reply is in.
        binding.srlPublicBlog.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getWangmeiData();
            }
        });
        // Load-more fetches only the next list page; the grid is not reloaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNoNum++;
                getData();
            }
        });
    }
    private void getData() {
        //580
        HashMap<String, Object> params = new HashMap<>();
        params.put("nodeId", "580");
        // Pages hold ten items. The list is cleared only for page 1, so later pages append to
        // listNews.
        params.put("pageNoNum", pageNoNum);
        params.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, params);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData s) {
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (s.getCode() == 1) {
                    listNews.addAll(s.getList());
                    adapter.setNewData(listNews);
                    // Paging stops when the list holds as many items as the server's total. For
                    // example, with a total of 23, the third page brings the count to 23 and
                    // loadMoreEnd is called.
                    if (listNews.size() == s.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, s.getMsg());
                    adapter.notifyDataSetChanged();
                    // Rolling the page back means the next load-more asks for the same page again.
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.srlPublicBlog.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                // A failed list request stops the spinner and rolls the page back for a retry, and
                // it keeps listNews as it was.
                super.onFailed(error);
                binding.srlPublicBlog.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }

    /**
     * The grid list is refilled from a single request when its reply arrives.
     * Integer.MAX_VALUE as the page size asks for every grid item in one page.
     */
    private void getWangmeiData() {
        //581
        HashMap<String, Object> params = new HashMap<>();
        params.put("nodeId", "581");
        params.put("pageNoNum", 1);
        params.put("pageSizeNum", Integer.MAX_VALUE);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, params);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData s) {
                // The first list page is requested once the grid reply is in, whatever it says.
                if (s.getCode() == 1) {
                    // Clearing first makes each successful reply replace the grid rather than add
                    // to it, so a refresh does not duplicate items.
                    listtype.clear();
                    listtype.addAll(s.getList());
                    typeAdapter.setNewData(listtype);
                    getData();
                } else {
                    // A rejected grid reply shows the server message and keeps the grid items
                    // already shown.
                    FToast.show(mContext, s.getMsg());
                    getData();
                }
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                // Even when the grid request fails, the list is still loaded, so the spinner
                // started by a pull is cleared through getData's reply.
                getData();
            }
        }, false);
    }
}
