/*
 * Shows the child columns of a parent column as a list with pull-to-refresh. The parent id arrives
 * in the "code" intent extra. onCreate sets the title from the "title" extra, builds the adapter
 * over listNews and then fetches the columns. A pull repeats the fetch with pageNoNum set to 1, so
 * the response replaces the list instead of extending it. Each row picks one of two image views by
 * column type, and a tap opens a different screen for each type, with type "5" opening this same
 * activity one level deeper.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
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
import com.seltano.dxxr.databinding.ActivityNewCloumTypeBinding;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewCloumTypeActivity extends BaseActivity {
    private RecyclerView rvTopNew;
    private ImageView iv_img;
    private ActivityNewCloumTypeBinding binding;
    private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> adapter;
    /**
     * Holds the rows shown by adapter; getColumn refills it in place and hands it back through
     * setNewData.
     */
    private List<ColumnBean.ColumnData> listNews = new ArrayList<>();
    /**
     * Only ever set to 1 in this class, so every getColumn response replaces listNews rather than
     * being appended to it.
     */
    private int pageNoNum = 1;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapterTop;
    private List<NewBean> listNewsTop = new ArrayList<>();
    private View layout_top_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_cloum_type);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llTitle.tvTitle.setText(getIntent().getStringExtra("title"));
        // The adapter has to exist before getColumn runs, because the success callback calls
        // adapter.setNewData.
        initAdapter();
        getColumn();
    }

    private void getColumn() {
        HashMap<String, Object> params = new HashMap<>();
        // A type "5" row below passes its own id as "code", so each nested screen lists that
        // column's children.
        params.put("parentColumnId", getIntent().getStringExtra("code"));
        OkBase request = OkBaseUtil.getOkBase("get", Constant.URL.Api.columnList, params);
        finalOkGo.request(request, new com.seltano.dxxr.httpModule.callback.Callback<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean data) {
                // A code of 1 counts as success; any other code shows the server message and
                // leaves the list as it was.
                if (data.getCode() == 1) {
                    if (pageNoNum == 1) {
                        listNews.clear();
                    }
                    listNews.addAll(data.getList());
                    adapter.setNewData(listNews);
                } else {
                    FToast.show(mContext, data.getMsg());
                }
                // Stops the spinner, whether it was started in initAdapter or by a pull, for both
                // success and error codes.
                binding.srlNews.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                // On a network or parse failure the list is left untouched and only the refresh
                // indicator is cleared.
                super.onFailed(error);
                binding.srlNews.setRefreshing(false);
            }
        }, false);
    }

    private void initAdapter() {

        adapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_home_zt_list, listNews) {

            @Override
            protected void convert(BaseViewHolder helper, ColumnBean.ColumnData item) {
                ImageView iv = helper.getView(R.id.iv_zt);
                ImageView ivHd = helper.getView(R.id.iv_hd);
                // Type "5" rows use iv_hd and hide iv_zt, and every other type does the reverse,
                // so a recycled row always ends with exactly one of the two visible.
                if (item.getColumnType().equals("5")){
                    GlideUtil.intoDefault(mContext,item.getUrl(),ivHd,item.getId());
                    ivHd.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                }else {
                    GlideUtil.intoDefault(mContext, item.getUrl(), iv, item.getId());
                    ivHd.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                }

                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title, code and number are put for every type; types "1", "2", "4" and
                        // "5" add to this bundle, while type "3" replaces it.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", item.getName());
                        bundle.putString("code", item.getId());
                        bundle.putString("number", item.getNumber());
                        switch (item.getColumnType()) {
                            case "1":
                                bundle.putString("name", item.getName());
                                bundle.putString("infoId", item.getId() + "");
                                bundle.putString("type", "new");
                                BaseActivity.startActivitys(mContext, VillageNewsActivity.class, bundle);
                                break;
                            case "2":
                            case "4":
                                bundle.putString("ColumnType", item.getColumnType());
                                bundle.putString("LargeImage", item.getLargeImage());
                                BaseActivity.startActivitys(mContext, HistoryPartyActivity.class, bundle);
                                break;
                            case "3":
                                // Type "3" starts from a fresh bundle, so Html5Activity gets only
                                // url, title, imgUrl, id and type, and not code or number.
                                bundle = new Bundle();
                                bundle.putString("url", item.getWebUrl());
                                bundle.putString("title", item.getName());
                                bundle.putString("imgUrl", item.getUrl());
                                bundle.putString("id", item.getId() + "");
                                bundle.putString("type", "1");
                                BaseActivity.startActivitys(mContext, Html5Activity.class, bundle);
                                break;
                            case "5":
                                // Reuses the "title" and "code" keys that this activity reads in
                                // onCreate and getColumn, so the new screen lists the tapped
                                // column's children.
                                BaseActivity.startActivitys(mContext, NewCloumTypeActivity.class, bundle);
                                break;
                            // Any other column type does nothing when tapped.
                            default:
                                break;
                        }
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        binding.rvNews.setLayoutManager(manager);
        binding.rvNews.setAdapter(adapter);
        // Shows the spinner before the first fetch; the callbacks in getColumn turn it off.
        binding.srlNews.setRefreshing(true);
        binding.srlNews.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getColumn();
            }
        });
    }

}
