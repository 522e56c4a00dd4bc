/*
 * Lists the sub-columns of the column given by the "code" extra, with an optional header of top
 * articles. getData fetches up to five articles for that node. Whether it succeeds or fails, it
 * then calls getColumn, which loads the column list and stops the refresh spinner. So the first
 * load and every pull-to-refresh run the two requests one after the other. The header view is
 * built once in initAdapter and attached to the column adapter the first time articles arrive for
 * column type "4", guarded by isBanner.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.seltano.dxxr.databinding.ActivityHistoryPartyBinding;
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

public class HistoryPartyActivity extends BaseActivity {


    private ActivityHistoryPartyBinding binding;
    private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> adapter;
    /**
     * Backs the column adapter and is handed to setNewData as the same instance on each response.
     */
    private List<ColumnBean.ColumnData> listNews = new ArrayList<>();
    /**
     * Only ever set to 1 in this class, so each column response clears listNews and replaces its
     * contents.
     */
    private int pageNoNum = 1;

    /**
     * Inflated without a parent and kept detached until getData decides to add it as a header.
     */
    private View layout_top_new;
    private RecyclerView rvTopNew;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapterTop;
    private List<NewBean> listNewsTop = new ArrayList<>();
    /**
     * Stays true until the header is added. After that, refreshes do not add the same view a
     * second time.
     */
    private boolean isBanner = true;
    private ImageView iv_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_party);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));

        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llTitle.tvTitle.setText(getIntent().getStringExtra("title"));
        // Set before the first getData so the first successful article load can attach the header.
        isBanner = true;
        initAdapter();
        getData();
    }

    private void getColumn() {
        HashMap<String, Object> map = new HashMap<>();
        // The "code" extra serves as the parent column id here and as the nodeId in getData.
        map.put("parentColumnId", getIntent().getStringExtra("code"));
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.columnList, map);
        finalOkGo.request(okBase, new Callback<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean res) {
                // A code of 1 means success. Any other code shows the server message and leaves
                // the list as it was.
                if (res.getCode() == 1) {
                    if (pageNoNum == 1) {
                        listNews.clear();
                    }
                    listNews.addAll(res.getList());
                    adapter.setNewData(listNews);
                } else {
                    FToast.show(mContext, res.getMsg());
                }
                // This is the last request of the getData → getColumn chain, so the spinner is
                // stopped here on success and on failure.
                binding.srlNews.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo baseBack) {
                super.onFailed(baseBack);
                binding.srlNews.setRefreshing(false);
            }
        }, false);
    }

    private void initAdapter() {
        // Each row shows the column name with its source row hidden. The image loads only when the
        // item has a non-empty URL.
        adapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_index_zt, listNews) {
            @Override
            protected void convert(BaseViewHolder helper, ColumnBean.ColumnData item) {
                helper.setText(R.id.tv_hd_title, item.getName());
                helper.setVisible(R.id.ll_source, View.GONE);
                ImageView img = helper.getView(R.id.iv_hd);
                if (!TextUtils.isEmpty(item.getUrl()))
                    GlideUtil.intoDefault(mContext, item.getUrl(), img);
                helper.setOnClickListener(R.id.ll_hd, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Columns without a web URL open VillageNewsActivity with name, id and
                        // type "new". The rest open Html5Activity with type "1", so that page
                        // sends its article-detail statistics request rather than the paper one.
                        if (TextUtils.isEmpty(item.getWebUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", item.getName());
                            bundle.putString("infoId", item.getId() + "");
                            bundle.putString("type", "new");
                            startActivitys(mContext, VillageNewsActivity.class, bundle);
                        } else {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("url", item.getWebUrl());
                            mBundle.putString("title", item.getName());
                            mBundle.putString("imgUrl", item.getUrl());
                            mBundle.putString("id", item.getId() + "");
                            mBundle.putString("type", "1");
                            startActivitys(mContext, Html5Activity.class, mBundle);
                        }

                    }
                });
            }
        };

        binding.rvNews.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvNews.setAdapter(adapter);
        // The spinner is shown before the first request, and the callbacks in getColumn hide it.
        binding.srlNews.setRefreshing(true);

        binding.srlNews.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the page and reruns the whole chain, starting with the articles and then
                // the columns.
                pageNoNum = 1;
                getData();
            }
        });

        layout_top_new = LayoutInflater.from(mContext).inflate(R.layout.layout_top_new, null);
        rvTopNew = layout_top_new.findViewById(R.id.rv_top_new);
        iv_img = layout_top_new.findViewById(R.id.iv_img);

        // The banner image comes from the "LargeImage" extra.
        GlideUtil.intoDefault(mContext, getIntent().getStringExtra("LargeImage"), iv_img, "");

        // The returned adapter is kept because the header list is later updated through
        // adapterTop.
        adapterTop = UserUtil.baseNewAdapter(adapterTop, listNewsTop);
        LinearLayoutManager layoutManagertop = new LinearLayoutManager(mContext);
        rvTopNew.setLayoutManager(layoutManagertop);
        rvTopNew.setAdapter(adapterTop);

    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nodeId", getIntent().getStringExtra("code"));
        // The request always asks for the first page of five articles, whatever pageNoNum holds.
        map.put("p1", 1);
        map.put("pageNoNum", 1);
        map.put("pageSizeNum", 5);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData res) {
                // Because pageNoNum is always 1, the header list is emptied before the response
                // code is checked. A failed code therefore leaves the header with no articles.
                if (pageNoNum == 1) {
                    listNewsTop.clear();
                    adapterTop.notifyDataSetChanged();
                }
                if (1 == res.getCode()) {
                    // The field now points at the response list. setNewData below passes that list
                    // to the adapter.
                    listNewsTop = res.getList();
                    if (listNewsTop != null && listNewsTop.size() > 0) {
                        // The top news header is added only once, and only for column type "4"
                        if (getIntent().getStringExtra("ColumnType").equals("4") && isBanner) {
                            adapter.addHeaderView(layout_top_new);
                            isBanner = false;
                        }
                        adapterTop.setNewData(listNewsTop);
                    }
                }
                // The column load always follows, whatever the article result was.
                getColumn();
            }

            @Override
            public void onFailed(ErrorInfo baseBack) {
                super.onFailed(baseBack);
                // A failed article request still loads the columns, which is also where the
                // spinner gets stopped.
                getColumn();
            }
        }, false);
    }
}
