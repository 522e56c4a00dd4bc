/*
 * Shows one node's detail page: a paged, pull-to-refresh news list topped by a header. The header
 * holds the node's image, title, collapsible description, a subscribe toggle and a list of its
 * sub-columns. onCreate reads infoId, name, imgurl, content and sub_status from the intent, builds
 * both adapters and the header, then calls getData for news page 1 and getColumn for the
 * sub-columns. pageNoNum is shared by the refresh listener, the load-more listener and getData:
 * refresh resets it to 1, load-more increments it before the request, and failures step it back.
 * The subscribe button toggles sub_status on the server, and the header label follows the reply.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivityCountryDetailBinding;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.ShareUtils;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.view.CollapsibleTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountryDetailActivity extends BaseActivity {

    ActivityCountryDetailBinding binding;

    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;

    /**
     * All loaded pages in order; a page 1 response clears it first.
     */
    private List<NewBean> listNews = new ArrayList<>();
    /**
     * Page number of the request in flight or last loaded, starting at 1 and sent with a page size
     * of 10.
     */
    private int pageNoNum = 1;

    private String infoId;
    private String imgurl;
    private String name;
    private String content;
    /**
     * Only the value Y renders as subscribed; upDateColumn replaces it with Y or N depending on
     * the server's reply code.
     */
    private String sub_status;//订阅状态

    RecyclerView rvHead;
    private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> adapterColum;
    private List<ColumnBean.ColumnData> listColum = new ArrayList<>();

    /**
     * Subscribe button in the header, kept as a field so upDateColumn can relabel it after its
     * request returns.
     */
    private TextView tv_dy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_country_detail);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));

        infoId = getIntent().getStringExtra("infoId");
        name = getIntent().getStringExtra("name");
        imgurl = getIntent().getStringExtra("imgurl");
        content = getIntent().getStringExtra("content");
        sub_status = getIntent().getStringExtra("sub_status");

        binding.tvTitle.setText(name);

        initAdapter();
        getData();
        getColumn();
    }

    private void initAdapter() {
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each sub-column item opens VillageNewsActivity with that column's name and id and the
        // type new.
        adapterColum = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_head_colum, listColum) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final ColumnBean.ColumnData item) {
                ImageView ivColum = baseViewHolder.getView(R.id.iv_colum);
                GlideUtil.intoDefault(mContext, item.getUrl(), ivColum, item.getId());
                baseViewHolder.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", item.getName());
                        bundle.putString("infoId", item.getId());
                        bundle.putString("type", "new");
                        startActivitys(mContext, VillageNewsActivity.class, bundle);
                    }
                });
            }
        };

        binding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.countryDetailShare(mContext, finalOkGo, infoId, name, imgurl);
            }
        });

        // The news adapter is built by UserUtil.baseNewAdapter over listNews; it must exist before
        // the header and load-more listener are attached below.
        adapter = UserUtil.baseNewAdapter(adapter, listNews);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        binding.rvCountry.setLayoutManager(layoutManager);
        binding.rvCountry.setAdapter(adapter);

        // The header is inflated without a parent and added with addHeaderView, so the header and
        // its inner column list scroll together with the news items.
        View headView = getLayoutInflater().inflate(R.layout.layout_head_country, null);
        ImageView ivHeadSrc = headView.findViewById(R.id.iv_headSrc);
        TextView tvTitle = headView.findViewById(R.id.tv_title);
        tv_dy = headView.findViewById(R.id.tv_dy);
        if ("Y".equals(sub_status)) {
            tv_dy.setText("已订阅");
        } else {
            tv_dy.setText("  订    阅  ");
        }
        tv_dy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users go to the login screen instead of sending a subscription
                // change.
                if (SpUtil.getBoolean("is_login")) {
                    upDateColumn(sub_status);
                } else {
                    startActivitys(mContext, LoginActivity.class, null);
                }
            }
        });
        CollapsibleTextView tvContent = headView.findViewById(R.id.tv_content);

        GlideUtil.intoDefault(mContext, imgurl, ivHeadSrc);
        tvTitle.setText(name);
        tvContent.setFullString(content);

        rvHead = headView.findViewById(R.id.rv_head);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        rvHead.setLayoutManager(layoutManager1);
        rvHead.setAdapter(adapterColum);

        adapter.addHeaderView(headView);


        // The spinner is shown before the first getData runs; both getData callbacks turn it off.
        binding.srlCountry.setRefreshing(true);
        binding.srlCountry.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlCountry.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number advances before the request; if the request fails, getData steps
                // it back so the next load-more asks for the same page again.
                pageNoNum++;
                getData();
            }
        });
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("nodeId", infoId);
        params.put("pageNoNum", pageNoNum);
        params.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.listvillages, params);
        finalOkGo.request(okBase, new com.seltano.dxxr.httpModule.callback.Callback<NewData>() {
            @Override
            public void onSuccess(NewData response) {

                // The list is cleared as soon as page 1 answers, before the reply code is checked,
                // so an error reply on refresh leaves the list empty.
                if (pageNoNum == 1) {
                    listNews.clear();
                }

                if (response.getCode() == 1) {
                    listNews.addAll(response.getList());

                    adapter.setNewData(listNews);

                    // Paging ends when the loaded count equals the server's total. With a total of
                    // 23 and pages of 10, pages 1 to 3 bring the count to 10, 20 and 23, and the
                    // third calls loadMoreEnd.
                    if (listNews.size() == response.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, response.getMsg());
                    adapter.notifyDataSetChanged();
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.srlCountry.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo failed) {
                super.onFailed(failed);
                binding.srlCountry.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }

    /**
     * The parameter shadows the field. It is flipped locally (Y becomes N, anything else becomes
     * Y) and sent as the requested status, while the field changes only when the reply code says
     * so.
     */
    private void upDateColumn(String sub_status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("nodeId", infoId);
        sub_status = "Y".equals(sub_status) ? "N" : "Y";
        params.put("status", sub_status);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.subscriptionNodeSave, params);
        finalOkGo.request(okBase, new com.seltano.dxxr.httpModule.callback.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                FToast.show(mContext, response.getMsg());
                //9:订阅成功 10:退订成功
                if (response.getCode() == 9) {
                    CountryDetailActivity.this.sub_status = "Y";
                } else if (response.getCode() == 10) {
                    CountryDetailActivity.this.sub_status = "N";
                }
                // The label is redrawn from the field each time, so a reply code other than 9 or
                // 10 keeps the previous state on screen.
                if ("Y".equals(CountryDetailActivity.this.sub_status)) {
                    tv_dy.setText("已订阅");
                } else {
                    tv_dy.setText("  订    阅  ");
                }
            }
        }, false);
    }

    /**
     * Loads the sub-columns whose parent is this node. Items are appended without clearing, and
     * onCreate is the only caller.
     */
    private void getColumn() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("parentColumnId", infoId);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.columnList, params);
        finalOkGo.request(okBase, new com.seltano.dxxr.httpModule.callback.Callback<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean response) {
                if (response.getCode() == 1) {
                    listColum.addAll(response.getList());
                    adapterColum.setNewData(listColum);
                } else {
                    FToast.show(mContext, response.getMsg());
                }
            }
        }, false);
    }

}
