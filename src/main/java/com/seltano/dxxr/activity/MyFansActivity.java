/*
 * Lists the users who follow this user, ten per page from the fansList endpoint, with a follow
 * button on each row. Paging works through one shared pageNoNum: refresh resets it, load-more
 * increments it, and getData's callback reads it to choose between replacing and appending. The
 * button calls follow with the row's current position. follow posts to followSave and, only on a
 * success code, flips the item's flag in place and redraws that single row.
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
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.FansBean;
import com.seltano.dxxr.databinding.ActivityMyFansBinding;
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
 * 我的粉丝: the users who follow this user, ten a page; the button follows one back or unfollows.
 */
public class MyFansActivity extends BaseActivity {
    private ActivityMyFansBinding binding;
    private BaseQuickAdapter<FansBean.FansData, BaseViewHolder> adapter;
    /**
     * This is the adapter's backing list. It is cleared and appended in place, never reassigned,
     * so the adapter keeps pointing at it.
     */
    private List<FansBean.FansData> list = new ArrayList<>();
    /**
     * This is the 1-based page number shared by the refresh and load-more listeners and the
     * response callback.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_fans);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("我的粉丝");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<FansBean.FansData, BaseViewHolder>(R.layout.item_my_fans, list) {
            @Override
            protected void convert(final BaseViewHolder helper, final FansBean.FansData item) {
                GlideUtil.intoHeadImg(mContext, item.getIcon(), helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_name, item.getRealName());
                helper.setText(R.id.tv_info, item.getBio());
                // The label follows isFollowStatus, so flipping that flag and rebinding the row is
                // all it takes to change the button's text.
                helper.setText(R.id.tv_follow, item.isFollowStatus() ? "已关注" : "关注");
                helper.setOnClickListener(R.id.tv_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time from the holder, not captured at bind
                        // time, so it refers to where the row sits when it is tapped.
                        follow(helper.getAdapterPosition(), item);
                    }
                });
            }
        };
        binding.rvFans.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvFans.setAdapter(adapter);
        // The spinner is started by hand for the initial load, which no swipe triggers.
        binding.srlFans.setRefreshing(true);
        binding.srlFans.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlFans.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more moves to the next page before fetching, so the callback appends rather
                // than clears.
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
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.fansList, map);
        finalOkGo.request(okBase, new Callback<FansBean>() {
            @Override
            public void onSuccess(FansBean bean) {
                // Page one clears the list before the code is checked, so a refresh replaces the
                // old rows instead of adding to them.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (bean.getCode() == 1) {
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                    // Further loading stops once the rows held reach the server total. For
                    // example, with a total of 15, page 1 gives 10 and completes, and page 2
                    // brings the list to 15 and ends.
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                // The spinner stops whether the code was 1 or not.
                binding.srlFans.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                // The failure path also clears the spinner.
                binding.srlFans.setRefreshing(false);
            }
        }, false);
    }

    /** Sends "N" when already following and "Y" otherwise; the row flips only on code 1. */
    private void follow(final int position, final FansBean.FansData item) {
        HashMap<String, Object> map = new HashMap<>();
        // The target is the row's user id. The follow or unfollow direction is decided from the
        // flag held on the item.
        map.put("followUserId", item.getUserId());
        map.put("oper", item.isFollowStatus() ? "N" : "Y");
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.followSave, map);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 1) {
                    // The flag is flipped locally instead of being re-read from the server, and
                    // notifyItemChanged rebinds only the tapped row so its label updates.
                    item.setFollowStatus(!item.isFollowStatus());
                    adapter.notifyItemChanged(position);
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, false);
    }
}
