/*
 * Shows a paged list of video subjects for one type and opens the player when a row is tapped.
 * pageNoNum is the shared cursor: pull-to-refresh resets it to 1, load-more increments it, and
 * getData sends it with typeId and a page size of 10. Each response appends to list, which is
 * cleared first when the page is 1. The adapter learns whether more pages remain by comparing the
 * list size with the server's total.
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
import com.seltano.dxxr.bean.MediaBean;
import com.seltano.dxxr.databinding.ActivityMoreMediaBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All video subjects of one type ("typeId", titled "name"), ten a page; a tap plays the subject
 * in TvPlayActivity.
 */
public class MoreMediaActivity extends BaseActivity {
    private ActivityMoreMediaBinding binding;
    private BaseQuickAdapter<MediaBean.ListBean.VodDataBean, BaseViewHolder> adapter;
    private List<MediaBean.ListBean.VodDataBean> list = new ArrayList<>();
    private String typeId;
    /**
     * The 1-based page to request next. A value of 1 also means the response replaces the list
     * rather than extending it.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_media);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        typeId = getIntent().getStringExtra("typeId");
        binding.llTitle.tvTitle.setText(getIntent().getStringExtra("name"));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<MediaBean.ListBean.VodDataBean, BaseViewHolder>(R.layout.item_tv, list) {
            @Override
            protected void convert(BaseViewHolder helper, final MediaBean.ListBean.VodDataBean item) {
                helper.setText(R.id.tv_title, item.getVodTitle());
                // This screen hides the iv_more and tv_time views of the shared item layout.
                helper.setVisible(R.id.iv_more, View.GONE);
                helper.setVisible(R.id.tv_time, View.GONE);
                ImageView iv = helper.getView(R.id.iv_media);
                if (!TextUtils.isEmpty(item.getVodPic())) {
                    GlideUtil.intoDefault(mContext, item.getVodPic(), iv);
                }
                helper.setOnClickListener(R.id.ll_tv_live, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The subject id goes to TvPlayActivity as a string under the key
                        // SubjectId, together with the title.
                        bundle.putString("SubjectId", item.getSubjectId() + "");
                        bundle.putString("title", item.getVodTitle());
                        startActivitys(mContext, TvPlayActivity.class, bundle);
                    }
                });
            }
        };
        binding.rvMedia.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvMedia.setAdapter(adapter);
        // The spinner is shown at once because the first getData runs at the end of onCreate.
        binding.srlMedia.setRefreshing(true);
        binding.srlMedia.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlMedia.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.vodShowList, map);
        finalOkGo.request(okBase, new Callback<MediaBean>() {
            @Override
            public void onSuccess(MediaBean bean) {
                // Clearing happens before the code check, so a page-1 response with an error code
                // still leaves the list empty.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (bean.getCode() == 1) {
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                    // Load-more ends when the collected count equals the total. With a total of
                    // 23, after pages 1 to 3 the list holds 10+10+3 = 23 and loadMoreEnd is
                    // called. After page 2 it holds 20, so loadMoreComplete lets another page
                    // load.
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                // The spinner stops on every success callback, error code or not; onFailed stops
                // it on transport failure.
                binding.srlMedia.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                // The base failure handling runs before the spinner is stopped.
                super.onFailed(errorInfo);
                binding.srlMedia.setRefreshing(false);
            }
        }, false);
    }
}
