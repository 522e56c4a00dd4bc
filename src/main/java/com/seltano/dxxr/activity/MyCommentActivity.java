/*
 * Lists the comments the user wrote, ten a page, with pull-to-refresh and load-more. The refresh
 * and load-more listeners share the pageNoNum cursor with getData: page 1 replaces list, higher
 * pages append, and load-more ends once list holds as many entries as the server's total. Each row
 * shows the author, text, date and avatar. Tapping the original-article line opens that article
 * through UserUtil.startNew.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.CommentListBean;
import com.seltano.dxxr.databinding.ActivityMyCommentBinding;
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
 * 我的评论: the comments this user wrote, newest first, each with a link to its article.
 */
public class MyCommentActivity extends BaseActivity {
    private ActivityMyCommentBinding binding;
    private BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder> adapter;
    private List<CommentListBean.ListBean> list = new ArrayList<>();
    /**
     * The next page; refresh resets it to 1 and load-more increments it.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_comment);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("我的评论");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder>(R.layout.item_comment_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentListBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getRealName());
                helper.setText(R.id.tv_content, item.getText());
                helper.setText(R.id.tv_date, item.getCreationDate());
                GlideUtil.loadCirclePic(mContext, item.getAvatar(), R.mipmap.icon_round, helper.getView(R.id.iv_headSrc));
                // The link reads 原文： followed by the article title. Both this line and the click
                // handler read item.getInfo().
                helper.setText(R.id.tv_comment, "原文：" + item.getInfo().getTitle());
                helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserUtil.startNew(mContext, item.getInfo());
                    }
                });
            }
        };
        binding.rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvComment.setAdapter(adapter);
        // The spinner is shown at once because the first getData runs at the end of onCreate.
        binding.srlComment.setRefreshing(true);
        binding.srlComment.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlComment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.myCommentList, map);
        finalOkGo.request(okBase, new Callback<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean bean) {
                // Page 1 clears the list before the code check, so a refresh that returns an error
                // code leaves it empty.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (bean.getCode() == 1) {
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                    // With a total of 7, page 1 adds 7 rows and load-more ends at once. A total of
                    // 0 with an empty page also ends it, since 0 equals 0.
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                // The spinner stops on every success callback, error code or not.
                binding.srlComment.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                // On transport failure the base handling runs first, then the spinner is stopped.
                super.onFailed(errorInfo);
                binding.srlComment.setRefreshing(false);
            }
        }, false);
    }
}
