/*
 * Lists the current user's own circle posts, ten per page, with a button to publish one. Each row
 * shows text, author details and a comment count. A type 1 row also shows a video cover, and a
 * type 0 row a three-column grid of photos. Taps open the video player, the post detail, or the
 * photo viewer at the tapped picture. onResume resets pageNoNum to 1 and reloads, which also
 * covers the first load after onCreate; refresh and load-more reuse the same getData().
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ImgsBean;
import com.seltano.dxxr.bean.LifeBean;
import com.seltano.dxxr.databinding.ActivitySpeakBinding;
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
 * 我的说说: the signed-in user's own circle posts, ten per page, with a button to publish one.
 * Reloaded on every return, so a new post shows up.
 */
public class SpeakActivity extends BaseActivity {
    ActivitySpeakBinding binding;
    private BaseQuickAdapter<LifeBean.Lifedata, BaseViewHolder> adapter;
    private List<LifeBean.Lifedata> list = new ArrayList<>();
    /**
     * One-based page number; load-more raises it, and onResume and refresh reset it to 1.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_speak);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("我的说说");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish screen opens only when UserUtil.isRove returns true for this
                // context.
                if (UserUtil.isRove(mContext, finalOkGo)) {
                    startActivitys(mContext, PushCircleActivity.class, null);
                }
            }
        });
        adapter = new BaseQuickAdapter<LifeBean.Lifedata, BaseViewHolder>(R.layout.item_life_circle, list) {
            @Override
            protected void convert(BaseViewHolder helper, final LifeBean.Lifedata item) {
                // Visibility is set on every bind because rows are recycled. Type 1 shows only the
                // video frame, type 0 only the photo grid, and any other type shows neither.
                helper.setVisible(R.id.tv_title, TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
                helper.setVisible(R.id.fl_video, item.getType() == 1 ? View.VISIBLE : View.GONE);
                helper.setVisible(R.id.rv_img, item.getType() == 0 ? View.VISIBLE : View.GONE);
                // The like block is always hidden in this list.
                helper.setVisible(R.id.ll_zan, View.GONE);
                GlideUtil.intoDefault(mContext, item.getCirclesIcon(), helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_title, item.getContent());
                helper.setText(R.id.tv_name, item.getCirclesUsername());
                helper.setText(R.id.tv_time, item.getBeforeDate());
                helper.setText(R.id.tv_tag, item.getCirclesBio());
                // Calls size() on the comment list, so each item needs a non-null comments list;
                // for example, 4 comments show as "4".
                helper.setText(R.id.tv_comment_num, item.getComments().size() + "");
                // The cover is loaded only when a video URL is present.
                if (!TextUtils.isEmpty(item.getVideoUrl())) {
                    GlideUtil.intoDefault(mContext, item.getVideoImg(), helper.getView(R.id.video));
                }
                helper.setOnClickListener(R.id.fl_video, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", item.getVideoUrl());
                        startActivitys(mContext, LifeVideoPlayActivity.class, bundle);
                    }
                });
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The numeric id goes into the "id" extra as a string.
                        bundle.putString("id", item.getId() + "");
                        startActivitys(mContext, LifeCircleDetailActivity.class, bundle);
                    }
                });
                RecyclerView rv = helper.getView(R.id.rv_img);
                // A new grid layout manager and nested adapter are created on every bind, each
                // over this item's own image list.
                rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                rv.setAdapter(new BaseQuickAdapter<ImgsBean, BaseViewHolder>(R.layout.item_life_img, item.getImgUrls()) {
                    @Override
                    protected void convert(BaseViewHolder holder, ImgsBean bean) {
                        // trim() removes spaces around the stored path, and it needs every image
                        // to have a non-null path.
                        GlideUtil.intoDefault(mContext, bean.getImage().trim(), holder.getView(R.id.iv_huodong));
                        holder.setOnClickListener(R.id.iv_huodong, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                // getAdapterPosition() is read when the tap happens and gives the
                                // index within this post's images, so the viewer opens at the
                                // picture that was tapped.
                                bundle.putInt("currentPosition", holder.getAdapterPosition());
                                bundle.putParcelableArrayList("img", item.getImgUrls());
                                startActivitys(mContext, MyPhotoListActivity.class, bundle);
                            }
                        });
                    }
                });
            }
        };
        binding.rvSpeak.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvSpeak.setAdapter(adapter);
        binding.srlSpeak.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlSpeak.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also serves as the first load, since onResume follows onCreate; starting from page
        // 1 makes onSuccess replace the list rather than append to it.
        pageNoNum = 1;
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        // Sent as a post request whose parameters carry only the paging values.
        finalOkGo.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.myCirclesList, map), new Callback<LifeBean>() {
            @Override
            public void onSuccess(LifeBean bean) {
                // The list is cleared before the code check, so a rejected first page leaves it
                // empty.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (bean.getCode() == 1) {
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                    // Load-more stops once the list holds the server's total; for example, a total
                    // of 12 ends after page 2 (10 + 2).
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                binding.srlSpeak.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlSpeak.setRefreshing(false);
            }
        }, false);
    }
}
