/*
 * Shows one column's contents. It first asks the server for child columns of infoId. If any come
 * back it lists them; otherwise it hides that list and pages through the column's articles ten at
 * a time, with pull-to-refresh and load-more. onCreate reads name, infoId and type from the
 * intent, starts the column request and then builds both adapters, which the request callbacks
 * use. pageNoNum, listNews and listColum are shared between the list listeners and the network
 * callbacks. Tapping a child column opens either another instance of this screen for that column
 * or a web page.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivityVillageNewsBinding;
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

public class VillageNewsActivity extends BaseActivity {
    ActivityVillageNewsBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    /**
     * Backing list of the article adapter; it is cleared only when a page-1 response arrives, so a
     * refresh replaces rows and load-more appends them.
     */
    private List<NewBean> listNews = new ArrayList<>();
    private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> columadapter;
    /**
     * Child columns; getColumn fills this once and appends without clearing.
     */
    private List<ColumnBean.ColumnData> listColum = new ArrayList<>();
    /**
     * 1-based page that getData requests next; refresh resets it to 1 and load-more raises it.
     */
    private int pageNoNum = 1;
    /**
     * Id of the column or special being shown; sent as parentColumnId for child columns and as
     * specialId or nodeId for articles.
     */
    String infoId;
    /**
     * The value "zt" selects the specialId query in getData; any other value, such as "new" from a
     * child-column tap, selects nodeId.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_village_news, null);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.llBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        String name = getIntent().getStringExtra("name");
        infoId = getIntent().getStringExtra("infoId");
        type = getIntent().getStringExtra("type");
        binding.llTitle.tvTitle.setText(name);
        getColumn();
        initAdapter();
    }

    private void initAdapter() {
        // Each row shows the column name and, when a cover URL is present, its image; the source
        // line is always hidden.
        columadapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_index_zt, listColum) {
            @Override
            protected void convert(BaseViewHolder helper, final ColumnBean.ColumnData item) {
                helper.setText(R.id.tv_hd_title, item.getName());
                helper.setVisible(R.id.ll_source, View.GONE);
                ImageView ivHd = helper.getView(R.id.iv_hd);
                if (!TextUtils.isEmpty(item.getUrl())) {
                    GlideUtil.intoDefault(mContext, item.getUrl(), ivHd);
                }
                helper.setOnClickListener(R.id.ll_hd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A column without a web URL is drilled into by opening this activity
                        // again with type "new", so its id becomes the next parentColumnId and
                        // nodeId; one with a web URL opens in Html5Activity instead.
                        if (TextUtils.isEmpty(item.getWebUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", item.getName());
                            bundle.putString("infoId", item.getId() + "");
                            bundle.putString("type", "new");
                            startActivitys(mContext, VillageNewsActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", item.getWebUrl());
                            bundle.putString("title", item.getName());
                            bundle.putString("imgUrl", item.getUrl());
                            bundle.putString("id", item.getId() + "");
                            bundle.putString("type", "1");
                            startActivitys(mContext, Html5Activity.class, bundle);
                        }


                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        binding.rvColum.setLayoutManager(manager);
        binding.rvColum.setAdapter(columadapter);
        // The article row layout comes from UserUtil.baseNewAdapter; adapter is still null here,
        // and the returned adapter is the one kept.
        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        LinearLayoutManager newmanager = new LinearLayoutManager(mContext);
        binding.rvNews.setLayoutManager(newmanager);
        binding.rvNews.setAdapter(adapter);
        // The spinner starts on because the first article load may follow from getColumn; every
        // branch of getData's callbacks turns it off.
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
                // The page number is raised before the request; a failed request lowers it again.
                pageNoNum++;
                getData();
            }
        });
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        if (type.equals("zt")) {
            map.put("specialId", infoId);

        } else {
            map.put("nodeId", infoId);
        }

        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase base = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map);
        finalOkGo.request(base, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData bean) {
                // A first-page response empties the list before the code is checked, so a refresh
                // drops old rows even when the server then reports an error.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (bean.getCode() == 1) {
                    listNews.addAll(bean.getList());
                    adapter.setNewData(listNews);
                    // Loading ends when the loaded count reaches the server total. For example,
                    // with a total of 23, pages of 10, 10 and 3 reach 23 and paging stops.
                    if (listNews.size() >= bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                    adapter.notifyDataSetChanged();
                    // A server-reported error undoes the load-more increment, so the next
                    // load-more asks for the same page again.
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.srlNews.setRefreshing(false);

            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlNews.setRefreshing(false);
                // A transport failure is handled the same way: the page number goes back and the
                // adapter shows its load-more failure state.
                pageNoNum--;
                adapter.loadMoreFail();

            }
        }, false);
    }

    private void getColumn() {
        HashMap<String, Object> map = new HashMap<>();
        // infoId is sent as the parent column, so this asks whether the column has children.
        map.put("parentColumnId", infoId);
        OkBase base = OkBaseUtil.getOkBase("get", Constant.URL.Api.columnList, map);
        finalOkGo.request(base, new Callback<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean bean) {
                if (bean.getCode() == 1) {
                    // With children, the column list replaces the article view and no articles are
                    // requested; with none, articles load from page 1 and the article view is
                    // shown.
                    if (bean.getList().size() > 0) {
                        listColum.addAll(bean.getList());
                        columadapter.setNewData(listColum);
                        binding.rvColum.setVisibility(View.VISIBLE);
                        binding.srlNews.setVisibility(View.GONE);
                    } else {
                        getData();
                        binding.rvColum.setVisibility(View.GONE);
                        binding.srlNews.setVisibility(View.VISIBLE);
                    }


                } else {
                    // On a server error neither view's visibility changes and no articles are
                    // requested.
                    FToast.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                // Only the refresh spinner is stopped; no articles are requested after a failed
                // column lookup.
                binding.srlNews.setRefreshing(false);
            }
        }, false);
    }
}
