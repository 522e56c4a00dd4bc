/*
 * Shows a paged feed of snapshot posts, each with its author, its text and at most one media
 * preview. For each row, convert() decides whether the preview is a video or a photo set, and it
 * points a tap on the row's open area at the video player or at the photo viewer. Loading starts
 * in onCreate with the spinner shown. Refresh resets pageNoNum to 1 and load-more raises it, and
 * getData() appends each page to list, clearing it first on page 1.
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
import com.seltano.dxxr.bean.LifeBean;
import com.seltano.dxxr.databinding.ActivityShotBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 随手拍: readers' snapshots (text with photos or a video), ten per page. A video plays, photos
 * open in the photo viewer.
 */
public class ShotActivity extends BaseActivity {
    ActivityShotBinding binding;
    private BaseQuickAdapter<LifeBean.Lifedata, BaseViewHolder> adapter;
    /**
     * The adapter reads this list directly; getData() changes it in place and then hands the same
     * list to setNewData.
     */
    private List<LifeBean.Lifedata> list = new ArrayList<>();
    /**
     * One-based page number; load-more raises it before the request and a failed request lowers it
     * again, so a retry asks for the same page.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shot);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("随手拍");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<LifeBean.Lifedata, BaseViewHolder>(R.layout.item_shot, list) {
            @Override
            protected void convert(BaseViewHolder helper, final LifeBean.Lifedata item) {
                helper.setText(R.id.tv_name, item.getCirclesUsername());
                helper.setText(R.id.tv_title, item.getContent());
                GlideUtil.intoHeadImg(mContext, item.getCirclesIcon(), helper.getView(R.id.iv_headSrc));
                // A row counts as video only when its type is 1 and it has a video URL; a type-1
                // row without a URL falls through to the photo check.
                final boolean video = item.getType() == 1 && !TextUtils.isEmpty(item.getVideoUrl());
                // Checks for a null image list as well as an empty one.
                final boolean photos = item.getImgUrls() != null && item.getImgUrls().size() > 0;
                // The media block shows when either kind is present. The play badge shows only for
                // video, and the picture-count strip only when there are photos and no video, so a
                // row with both shows the video.
                helper.setVisible(R.id.rl_video, video || photos ? View.VISIBLE : View.GONE);
                helper.setVisible(R.id.iv_type_video, video ? View.VISIBLE : View.GONE);
                helper.setVisible(R.id.ll_img_list, !video && photos ? View.VISIBLE : View.GONE);
                // One ImageView is the cover in both cases: the video thumbnail, or the first
                // photo.
                ImageView cover = helper.getView(R.id.iv_video);
                if (video) {
                    GlideUtil.intoDefault(mContext, item.getVideoImg(), cover);
                } else if (photos) {
                    GlideUtil.intoDefault(mContext, item.getImgUrls().get(0).getImage(), cover);
                    // Photo count label; three images give "3图".
                    helper.setText(R.id.tv_img_num, item.getImgUrls().size() + "图");
                }
                // The flags are final locals captured at each bind, so the tap acts on the same
                // choice that was drawn; with neither video nor photos the tap does nothing.
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        if (video) {
                            bundle.putString("url", item.getVideoUrl());
                            startActivitys(mContext, LifeVideoPlayActivity.class, bundle);
                        } else if (photos) {
                            // The viewer opens at index 0, the photo that was drawn as the cover.
                            bundle.putInt("currentPosition", 0);
                            bundle.putParcelableArrayList("img", item.getImgUrls());
                            startActivitys(mContext, MyPhotoListActivity.class, bundle);
                        }
                    }
                });
            }
        };
        binding.rvShot.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvShot.setAdapter(adapter);
        binding.srlShot.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlShot.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        // The spinner is turned on by hand for the first load because no swipe triggered it;
        // getData() turns it off on success and on failure.
        binding.srlShot.setRefreshing(true);
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.shotList, map), new Callback<LifeBean>() {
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
                    // of 15 ends after page 2 (10 + 5).
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                binding.srlShot.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlShot.setRefreshing(false);
                // Restores the page number raised by load-more, so the next attempt asks for the
                // failed page again.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
