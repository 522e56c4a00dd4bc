/*
 * Shows one column chosen by the "code" extra: an optional header image, a header list of its
 * sub-columns, and a paged, swipe-to-refresh list of its articles. onCreate builds both adapters,
 * then fires getColumn and getData together; code is the parentColumnId for sub-columns and the
 * nodeId for articles. pageNoNum holds the paging state. A refresh resets it to 1, load-more
 * increments it and a failed request steps it back. getData reads it to decide whether to clear
 * the list.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivityCivilizationBinding;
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
 * 文明 column ("code" extra, titled "title"): its large image ("src") on top, then its sub-columns
 * and a paged list of its articles.
 */
public class CivilizationActivity extends BaseActivity {
    private ActivityCivilizationBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    private List<NewBean> listNews = new ArrayList<>();
    private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> columAdapter;
    private List<ColumnBean.ColumnData> listColum = new ArrayList<>();
    /**
     * Built in code rather than in the layout because it is added to the article adapter as a
     * header.
     */
    private RecyclerView rvColum;
    private String code;
    /**
     * Next page to request, starting at 1; getData's callbacks read it after the request returns.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_civilization);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        code = getIntent().getStringExtra("code");
        binding.llTitle.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAdapter();
        getColumn();
        getData();
    }

    private void initAdapter() {
        // UserUtil.baseNewAdapter builds the article row adapter over listNews, and its return
        // value replaces the field.
        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        binding.rvNews.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvNews.setAdapter(adapter);

        String src = getIntent().getStringExtra("src");
        // With no "src" extra the header image is hidden entirely.
        if (TextUtils.isEmpty(src)) {
            binding.ivHeadImg.setVisibility(View.GONE);
        } else {
            GlideUtil.intoDefault(mContext, src, binding.ivHeadImg);
        }
        // The sub-columns scroll with the articles, as the list's header.
        rvColum = new RecyclerView(mContext);
        columAdapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_index_zt, listColum) {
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
                        Bundle bundle = new Bundle();
                        // A sub-column without a web URL opens its articles in
                        // VillageNewsActivity; one with a URL opens that page in Html5Activity,
                        // passing its image and id along.
                        if (TextUtils.isEmpty(item.getWebUrl())) {
                            bundle.putString("name", item.getName());
                            // Appending "" turns the id into a String for putString.
                            bundle.putString("infoId", item.getId() + "");
                            bundle.putString("type", "new");
                            startActivitys(mContext, VillageNewsActivity.class, bundle);
                        } else {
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
        rvColum.setLayoutManager(new LinearLayoutManager(mContext));
        rvColum.setAdapter(columAdapter);
        // Hidden until getColumn receives a non-empty list, so a column with no sub-columns shows
        // no blank header.
        rvColum.setVisibility(View.GONE);
        adapter.addHeaderView(rvColum);

        binding.srlNews.setRefreshing(true);
        binding.srlNews.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from the first page; getData clears the list when that
                // page arrives.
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

    private void getColumn() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parentColumnId", code);
        OkBase base = OkBaseUtil.getOkBase("get", Constant.URL.Api.columnList, map);
        finalOkGo.request(base, new Callback<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean bean) {
                // A failed, empty or refused column request leaves the header hidden and shows no
                // message.
                if (bean.getCode() == 1 && bean.getList() != null && bean.getList().size() > 0) {
                    listColum.clear();
                    listColum.addAll(bean.getList());
                    columAdapter.setNewData(listColum);
                    rvColum.setVisibility(View.VISIBLE);
                }
            }
        }, false);
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nodeId", code);
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase base = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map);
        finalOkGo.request(base, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData bean) {
                // Page 1 replaces the list and later pages append to it; this is checked before
                // the code, so a refresh always drops the old rows.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (bean.getCode() == 1) {
                    listNews.addAll(bean.getList());
                    adapter.setNewData(listNews);
                    // Paging stops once everything is loaded: with a total of 23 and pages of 10,
                    // page 3 brings the size to 23 and loadMoreEnd is called.
                    if (listNews.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                binding.srlNews.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlNews.setRefreshing(false);
                // Steps the page back so the next load-more retries the page that failed.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
