/*
 * Lists papers in a two-column grid, ten per page, with the screen title taken from the "name"
 * extra. getData requests the page in pageNoNum; page 1 replaces list and later pages extend it.
 * The adapter is told to stop loading more once the loaded count equals the server total.
 * Pull-to-refresh goes back to page 1, load-more moves to the next page, and the failure callbacks
 * step the page back. Tapping a card opens Html5Activity with the paper's video URL, name, cover
 * and id, and a type of "2".
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.PaperBean;
import com.seltano.dxxr.databinding.ActivityPaperListBinding;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PaperListActivity extends BaseActivity {

    ActivityPaperListBinding binding;
    ArrayList<PaperBean.ListBean> list = new ArrayList<>();
    BaseQuickAdapter<PaperBean.ListBean, BaseViewHolder> dataAdapter;
    /**
     * Used only for the title; getData sends no name, so the list does not depend on it.
     */
    private String name;
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_paper_list);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        name = getIntent().getStringExtra("name");
        binding.llTitle.tvTitle.setText(name);
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAdapter();
        getData();
    }

    private void initAdapter() {
        dataAdapter = new BaseQuickAdapter<PaperBean.ListBean, BaseViewHolder>(R.layout.item_paper, list) {
            @Override
            protected void convert(BaseViewHolder helper, PaperBean.ListBean item) {
                helper.setText(R.id.tv_name,item.getName());
                ImageView iv = helper.getView(R.id.iv_media);
                // The cover is loaded only when it is non-empty.
                if (!TextUtils.isEmpty(item.getCover())){
                    GlideUtil.intoDefault(mContext,item.getCover(),iv);
                }
                helper.setOnClickListener(R.id.ll_paper, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The video URL goes in as "url"; this screen sends type "2", where the
                        // column rows in NewCloumTypeActivity send "1".
                        bundle.putString("url", item.getVideo());
                        bundle.putString("title", item.getName());
                        bundle.putString("imgUrl", item.getCover());
                        bundle.putString("id", item.getId() + "");
                        bundle.putString("type", "2");
                        BaseActivity.startActivitys(mContext, Html5Activity.class, bundle);
                    }
                });
            }
        };
        // Two cards per row.
        binding.rvMedia.setLayoutManager(new GridLayoutManager(mContext,2));
        binding.rvMedia.setAdapter(dataAdapter);
        // Unlike the other list screens, the spinner is not shown before the first load; it
        // appears only on a pull.
        binding.srlMedia.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlMedia.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();
            }
        });
        dataAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNoNum++;
                getData();
            }
        });
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNoNum", pageNoNum);
        params.put("pageSizeNum", 10);
        OkBase request = OkBaseUtil.getOkBase("get", Constant.URL.Api.paperMore, params);
        finalOkGo.request(request, new com.seltano.dxxr.httpModule.callback.Callback<PaperBean>() {
            @Override
            public void onSuccess(PaperBean data) {
                // The list is cleared before the code is checked, so page 1 always starts from an
                // empty list, even when the server reports an error.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (data.getCode() == 1) {
                    list.addAll(data.getList());
                    dataAdapter.setNewData(list);
                    // With a total of 15, page 1 gives 10 items and loadMoreComplete; page 2
                    // brings the count to 15 and calls loadMoreEnd.
                    if (list.size() == data.getPage().getTotal()) {
                        dataAdapter.loadMoreEnd();
                    } else {
                        dataAdapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                    dataAdapter.notifyDataSetChanged();
                    // Steps the page back so the next load-more asks for the failed page again.
                    pageNoNum--;
                    dataAdapter.loadMoreFail();
                }
                binding.srlMedia.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo info) {
                super.onFailed(info);
                binding.srlMedia.setRefreshing(false);
                pageNoNum--;
                dataAdapter.loadMoreFail();
            }
        }, true);
    }
}
