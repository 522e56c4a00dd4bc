/*
 * Builds a two-level service guide from the column API. getColumn fetches the child columns of the
 * fixed parent column "880" into listtype. getShop1Data then requests each child's own columns one
 * at a time, chaining through the shared index and appending a named group to list per response.
 * Only after the last child does it hand list to the outer adapter. Each outer row shows a group
 * title over a two-column grid of entries, and tapping an entry opens QRcodeNewsActivity for it.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.databinding.ActivityPeopleQueryBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.ShareUtils;
import com.seltano.dxxr.view.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PeopleQueryActivity extends BaseActivity {
    ActivityPeopleQueryBinding binding;
    private BaseQuickAdapter<ColumnBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> typeAdapter;
    /**
     * Groups in listtype order, one per successful child request; it is also the outer adapter's
     * backing list.
     */
    private List<ColumnBean> list = new ArrayList<>();
    /**
     * Child columns of column 880; getColumn replaces this with the response list, and
     * getShop1Data walks it.
     */
    private List<ColumnBean.ColumnData> listtype = new ArrayList<>();
    /**
     * Position in listtype of the child column whose request is in flight; it advances only after
     * a successful response.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_people_query);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvTitle.setText("办事指南");
        initAdapter();
        // Runs after initAdapter so that adapter exists when the chain ends in setNewData.
        getColumn();
        binding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares using the "src" extra passed by whichever screen launched this one.
                ShareUtils.shareBSZN(mContext,finalOkGo,"办事指南",getIntent().getStringExtra("src"));
            }
        });
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_bszn_query, list) {
            @Override
            protected void convert(BaseViewHolder helper, final ColumnBean item) {
                helper.setText(R.id.tv_type, item.getType());
                RecyclerView rv_query = helper.getView(R.id.rv_query);
                // A fresh inner adapter is built on every bind of a group row, over that group's
                // entries; the field ends up holding the one bound last.
                typeAdapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_people_query_type, item.getList()) {

                    @Override
                    protected void convert(BaseViewHolder helper, final ColumnBean.ColumnData item) {
                        helper.setText(R.id.tv_title, item.getName());
                        ImageView iv_icon = helper.getView(R.id.iv_icon);
                        // Glide is only called when the entry has an image URL.
                        if (!TextUtils.isEmpty(item.getUrl())) {
                            GlideUtil.intoDefault(mContext, item.getUrl(), iv_icon);
                        }
                        helper.setVisible(R.id.tv_title, View.VISIBLE);
                        helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", item.getName());
                                bundle.putString("infoId", item.getId());
                                // The detail screen receives the entry's name and its id under
                                // "infoId".
                                startActivitys(mContext, QRcodeNewsActivity.class, bundle);
                            }
                        });
                    }
                };
                // Row views are recycled and rebound, so the check stops a new divider from being
                // added on every bind.
                if (rv_query.getItemDecorationCount() == 0) {
                    rv_query.addItemDecoration(new GridDividerItemDecoration(3, getResources().getColor(R.color.line_color)));
                }
                rv_query.setLayoutManager(new GridLayoutManager(mContext, 2));
                rv_query.setAdapter(typeAdapter);
            }
        };
        binding.rvPeopleQuery.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvPeopleQuery.setAdapter(adapter);
    }

    /**
     * Requests the children of column id and records them under name, then recurses with the next
     * entry of listtype.
     */
    private void getShop1Data(String id, final String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parentColumnId", id);
        OkBase okBase = OkBaseUtil.getOkBase("get",
                Constant.URL.Api.columnList, map);
        finalOkGo.request(okBase, new Callback<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean object) {
                // Any other code ends the chain here, so setNewData is not reached for this load.
                if (object.getCode() == 1) {
                    list.add(new ColumnBean(name, object.getList()));
                    // With three child columns, index goes 0, 1, 2; at 2 (size - 1) the three
                    // collected groups are shown.
                    if (index < listtype.size() - 1) {
                        index++;
                        getShop1Data(listtype.get(index).getId(), listtype.get(index).getName());
                    } else {
                        adapter.setNewData(list);
                    }
                }
            }
        }, false);
    }

    private void getColumn() {
        // Both lists are emptied first so a reload does not append to old groups.
        listtype.clear();
        list.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("parentColumnId", "880");
        OkBase okBase = OkBaseUtil.getOkBase("get",
                Constant.URL.Api.columnList, map);

        finalOkGo.request(okBase, new Callback<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean o) {
                if (o.getCode() == 1) {
                    listtype = o.getList();
                    // Starts the sequential chain at the current index, which is 0 on the first
                    // load.
                    getShop1Data(listtype.get(index).getId(), listtype.get(index).getName());
                }
            }
        }, false);

    }
}
