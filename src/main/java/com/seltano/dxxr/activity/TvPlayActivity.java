/*
 * Plays videos from a subject's case list: a video player and intro text sit above a paged
 * RecyclerView of cases fetched from vodShowCaseList ten at a time. The subject id, title and type
 * come from the launching Intent. When page 1 arrives the first case starts playing and is
 * highlighted; tapping a row plays that case and moves the highlight through the ischeck flag kept
 * on each list item. startTime records when the latest video started and is sent with the destroy
 * time to the watch log in onDestroy. Orientation changes set isfull, which decides what the back
 * key does.
 */
package com.seltano.dxxr.activity;

import android.content.res.Configuration;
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
import com.seltano.dxxr.bean.CaseInfoListBean;
import com.seltano.dxxr.bean.CaseInfoListData;
import com.seltano.dxxr.databinding.ActivityTvPlayBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.VisitorStatisticsTool;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.doikki.videocontroller.StandardVideoController;

public class TvPlayActivity extends BaseActivity implements View.OnClickListener {
    ActivityTvPlayBinding binding;
    /**
     * True while the screen is in landscape; set only in onConfigurationChanged and read by
     * onBackPressed.
     */
    boolean isfull;
    ArrayList<CaseInfoListBean> list = new ArrayList<>();
    BaseQuickAdapter<CaseInfoListBean, BaseViewHolder> dataAdapter;
    private int pageNoNum = 1;
    private String SubjectId;
    String type, title;
    /**
     * Start of the most recent playVideo call as epoch milliseconds in text form; stays null until
     * a video has been played.
     */
    String startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tv_play);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        SubjectId = getIntent().getStringExtra("SubjectId");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        binding.llTitle.tvTitle.setText(title);
        binding.llTitle.llBack.setOnClickListener(this);
        initAdapter();
        getData();

    }

    private void initAdapter() {

        dataAdapter = new BaseQuickAdapter<CaseInfoListBean, BaseViewHolder>(R.layout.item_tv, list) {
            @Override
            protected void convert(BaseViewHolder helper, CaseInfoListBean item) {
                helper.setText(R.id.tv_title, item.getCaseTitle());
                ImageView imageView = helper.getView(R.id.iv_media);
                // The row layout's more button and time label are hidden for every case on this
                // screen.
                helper.setVisible(R.id.iv_more, View.GONE);
                helper.setVisible(R.id.tv_time, View.GONE);
                // Cases with no picture skip the image load.
                if (!TextUtils.isEmpty(item.getCasePic()))
                    GlideUtil.intoDefault(mContext, item.getCasePic(), imageView);
                // Only the selected case (ischeck 1) gets the theme colour; every other row is set
                // back to black, so reused rows don't keep an old highlight.
                if (item.isIscheck() == 1) {
                    helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.theme_color));
                } else {
                    helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.black_font));
                }
                helper.setOnClickListener(R.id.ll_tv_live, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideo(item);
                        // Uses the row's current adapter position, so the highlight lands on the
                        // tapped item even after the list has grown.
                        setCheck(helper.getAdapterPosition());
                    }
                });
            }
        };
        binding.rvLive.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvLive.setAdapter(dataAdapter);
        binding.swLive.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.swLive.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();
            }
        });
        // Load-more raises pageNoNum before the request; unlike refresh, the list is kept and the
        // new rows are appended.
        dataAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNoNum++;
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

        }
    }

    private void playVideo(CaseInfoListBean item) {
        // Releasing first stops the previous video before the new URL is set on the same view.
        binding.video.release();
        binding.video.setUrl(item.getCaseVideoUrl());
        binding.tvContent.setFullString(item.getCaseIntro());
        // A fresh controller is built for each video, showing the activity title in its default
        // controls.
        StandardVideoController controller = new StandardVideoController(mContext);
        controller.addDefaultControlComponent(title, false);
        binding.video.setVideoController(controller);
        binding.video.start();
        // Overwritten on every play, so the watch log records only when the last video started.
        startTime = System.currentTimeMillis() + "";
    }

    private void setCheck(int position) {
        // Single selection: exactly the given position is marked 1 and every other item 0, and a
        // position outside the list leaves all items at 0. The whole list is then rebound to
        // repaint the title colours.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setIscheck(1);
            } else {
                list.get(i).setIscheck(0);
            }
        }
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.video.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.video.release();
        // Logs the viewing span from startTime to now; if no video was ever played, startTime is
        // still null when passed.
        VisitorStatisticsTool.watchlogSave(finalOkGo, type, SubjectId, title, startTime, (System.currentTimeMillis() + ""));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //点击全屏按钮进入全屏后onConfigurationChanged方法会收到通知传递newConfig为横屏
    //退出全屏时onConfigurationChanged方法会收到通知传递newConfig为竖屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the status bar placeholder; landscape hides it so the video can fill the
        // screen, and marks the activity as full screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewStatusBarPlace.setVisibility(View.VISIBLE);
            isfull = false;
        } else {
            mViewStatusBarPlace.setVisibility(View.GONE);
            isfull = true;
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen the back key is passed to the video view instead of closing the activity.
        if (isfull) {
            binding.video.onBackPressed();
        } else {
            finish();
        }
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("subjectId", SubjectId);
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.vodShowCaseList, map);
        finalOkGo.request(okBase, new Callback<CaseInfoListData>() {
            @Override
            public void onSuccess(CaseInfoListData data) {
                // Page 1 empties the list even when the response then carries an error code.
                if (pageNoNum == 1)
                    list.clear();
                if (data.getCode() == 1) {
                    list.addAll(data.getList());
                    dataAdapter.setNewData(list);
                    // Auto-play happens only for the first page, so load-more pages never
                    // interrupt the current video; an empty first page plays nothing.
                    if (pageNoNum == 1 && list.size() > 0) {
                        playVideo(list.get(0));
                        setCheck(0);
                    }
                    // Same end check as the payment history: with a total of 15, the list holds 10
                    // after page 1 and 15 after page 2, and only then is load-more ended.
                    if (list.size() == data.getPage().getTotal()) {
                        dataAdapter.loadMoreEnd();
                    } else {
                        dataAdapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                }
                binding.swLive.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.swLive.setRefreshing(false);
            }
        }, true);
    }
}
