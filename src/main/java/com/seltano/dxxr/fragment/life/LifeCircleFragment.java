/*
 * Builds the life-circle feed: a header with a banner carousel and four shortcut entries, followed
 * by a paged list of posts loaded by POST from the circlesList endpoint in pages of 10.
 * onCreateView wires everything through initAdapter and then starts the banner request and the
 * first page request directly, which is why lazyLoadData is empty. Swipe-refresh and load-more
 * share pageNoNum with getData: refresh resets it, load-more increments it, and a failure rolls it
 * back. Each post row can toggle a like through setZan, which changes the local like state and
 * count only after the server accepts, and then rebinds that one row.
 */
package com.seltano.dxxr.fragment.life;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.TextHintView;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.CitylifeActivity;
import com.seltano.dxxr.activity.HuoDongActivity;
import com.seltano.dxxr.activity.LifeCircleDetailActivity;
import com.seltano.dxxr.activity.LifeVideoPlayActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.MyPhotoListActivity;
import com.seltano.dxxr.activity.PushCircleActivity;
import com.seltano.dxxr.activity.RegisterVolunteersActivity;
import com.seltano.dxxr.activity.SpeakActivity;
import com.seltano.dxxr.adapter.HomeLifeAdapter;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.ImgsBean;
import com.seltano.dxxr.bean.LifeBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.FragmentGovernmentBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LifeCircleFragment extends BaseFragment {

    private FragmentGovernmentBinding binding;
    /**
     * Adapter for the posts. It also holds the header view, so its positions are one higher than
     * indexes in listLife.
     */
    private BaseQuickAdapter<LifeBean.Lifedata, BaseViewHolder> lifeAdapter;
    /**
     * Banner items for the carousel. getBannerData clears and refills this list and hands it to
     * bannerAdapter.update.
     */
    private List<NewBean> listBanner = new ArrayList<>();
    /**
     * Backing list for lifeAdapter; getData clears it for page 1 and appends for later pages.
     */
    private List<LifeBean.Lifedata> listLife = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1; it is shared by the refresh and load-more
     * listeners and getData's callbacks.
     */
    private int pageNoNum = 1;
    /**
     * Reassigned on every row bind, so it only refers to the grid of the last bound row.
     */
    private BaseQuickAdapter<ImgsBean, BaseViewHolder> imgAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_government, container, false);
        // initAdapter must run first, because both request callbacks use lifeAdapter and
        // bannerAdapter, which it creates.
        initAdapter();
        getBannerData();
        getData();
        return binding.getRoot();
    }

    /**
     * Created in initAdapter over listBanner; getBannerData pushes fetched items into it with
     * update.
     */
    private HomeLifeAdapter bannerAdapter;

    private void initAdapter() {
        lifeAdapter = new BaseQuickAdapter<LifeBean.Lifedata, BaseViewHolder>(R.layout.item_life_circle, listLife) {
            @Override
            protected void convert(final BaseViewHolder helper, final LifeBean.Lifedata item) {
                // Visibility is set on every bind, so recycled rows do not keep the previous
                // item's layout. Type 1 shows the video frame, type 0 shows the image grid, and
                // any other type shows neither.
                helper.setVisible(R.id.tv_title, TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
                helper.setVisible(R.id.fl_video, item.getType() == 1 ? View.VISIBLE : View.GONE);
                helper.setVisible(R.id.rv_img, item.getType() == 0 ? View.VISIBLE : View.GONE);
                // The like icon and the like count both come from voteMarks. setZan edits these
                // same fields, so rebinding the row shows its result.
                helper.setImageResource(R.id.iv_zan, item.getVoteMarks().isPraiscCheck() ? R.mipmap.collect : R.mipmap.life_dz);
                ImageView view1 = helper.getView(R.id.iv_head);
                GlideUtil.intoDefault(mContext, item.getCirclesIcon(), view1);
                helper.setText(R.id.tv_title, item.getContent());
                helper.setText(R.id.tv_name, item.getCirclesUsername());
                helper.setText(R.id.tv_time, item.getBeforeDate());
                helper.setText(R.id.tv_tag, item.getCirclesBio());
                // The counts are the sizes of the comment list and the praise list, turned into
                // strings by appending an empty string.
                helper.setText(R.id.tv_comment_num, item.getComments().size() + "");
                helper.setText(R.id.tv_dz_num, item.getVoteMarks().getPraiseData().size() + "");
                helper.setOnClickListener(R.id.ll_zan, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not when the row is bound,
                        // so it stays correct if rows have moved since. It includes the header,
                        // matching the notifyItemChanged call in setZan.
                        setZan(helper.getAdapterPosition(), item);
                    }
                });
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening a post's details requires the login flag; otherwise
                        // LoginActivity starts instead.
                        if (SpUtil.getBoolean("is_login")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", item.getId() + "");
                            startActivitys(mContext, LifeCircleDetailActivity.class, bundle);
                        } else {
                            startActivitys(mContext, LoginActivity.class, null);
                        }
                    }
                });
                // The video thumbnail comes from videoImg but is loaded only when videoUrl is
                // non-empty.
                if (!TextUtils.isEmpty(item.getVideoUrl())) {
                    ImageView view = helper.getView(R.id.video);
                    GlideUtil.intoDefault(mContext, item.getVideoImg(), view);
                }
                // Tapping the video frame passes videoUrl to the player screen as "url".
                helper.setOnClickListener(R.id.fl_video, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", item.getVideoUrl());
                        startActivitys(mContext, LifeVideoPlayActivity.class, bundle);


                    }
                });
                // Builds a new image grid adapter over the item's imgUrls on every bind. Tapping
                // an image opens MyPhotoListActivity with the whole image list and that image's
                // index as currentPosition.
                RecyclerView view = helper.getView(R.id.rv_img);
                imgAdapter = new BaseQuickAdapter<ImgsBean, BaseViewHolder>(R.layout.item_life_img, item.getImgUrls()) {
                    @Override
                    protected void convert(BaseViewHolder holder, ImgsBean bean) {
                        ImageView view = holder.getView(R.id.iv_huodong);
                        GlideUtil.intoDefault(mContext, bean.getImage().trim(), view);
                        holder.setOnClickListener(R.id.iv_huodong, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("currentPosition", holder.getAdapterPosition());
                                bundle.putParcelableArrayList("img", item.getImgUrls());
                                startActivitys(mContext, MyPhotoListActivity.class, bundle);
                            }
                        });
                    }
                };
                view.setLayoutManager(new GridLayoutManager(mContext, 3));
                view.setAdapter(imgAdapter);
            }
        };
        binding.rvLife.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvLife.setAdapter(lifeAdapter);
        binding.srlLife.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlLife.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();
            }
        });
        lifeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNoNum++;
                getData();
            }
        });
        // The header is inflated without a parent and added with addHeaderView, so it scrolls with
        // the posts and sits at adapter position 0.
        View view = getLayoutInflater().inflate(R.layout.layout_life_head, null);
        view.findViewById(R.id.iv_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SpUtil.getBoolean("is_login")) {
                    // Publishing needs the login flag and a passing UserUtil.isRove check; if the
                    // check fails, nothing starts here.
                    if (UserUtil.isRove(mContext, finalOkGo)) {
                        startActivitys(mContext, PushCircleActivity.class, null);
                    }
                } else {
                    startActivitys(mContext, LoginActivity.class, null);
                }

            }
        });
        lifeAdapter.addHeaderView(view);
        // The carousel starts with the still-empty listBanner and shows its text hint; items
        // appear when getBannerData calls update.
        RollPagerView vp_life = view.findViewById(R.id.vp_life);
        bannerAdapter = new HomeLifeAdapter(vp_life, mContext, listBanner);
        vp_life.setHintView(new TextHintView(mContext));
        vp_life.setAdapter(bannerAdapter);
        bannerAdapter.setOnItemClickListerner(new HomeLifeAdapter.ItemClickListener() {
            @Override
            public void onClick(NewBean bean) {
                // A tapped banner item is handed to UserUtil.startNew, which decides what to open.
                UserUtil.startNew(mContext, bean);
            }
        });
        // The first three shortcuts require login and fall back to LoginActivity; the fourth opens
        // CitylifeActivity without a login check.
        view.findViewById(R.id.ll_task1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SpUtil.getBoolean("is_login")) {
                    startActivitys(mContext, SpeakActivity.class, null);
                } else {
                    startActivitys(mContext, LoginActivity.class, null);

                }
            }
        });
        view.findViewById(R.id.ll_task2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SpUtil.getBoolean("is_login")) {
                    startActivitys(mContext, HuoDongActivity.class, null);
                } else {
                    startActivitys(mContext, LoginActivity.class, null);

                }
            }
        });
        view.findViewById(R.id.ll_task3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SpUtil.getBoolean("is_login")) {
                    startActivitys(mContext, RegisterVolunteersActivity.class, null);
                } else {
                    startActivitys(mContext, LoginActivity.class, null);

                }
            }
        });
        view.findViewById(R.id.ll_task4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(mContext, CitylifeActivity.class, null);

            }
        });

    }

    /**
     * Empty because onCreateView already starts both the banner request and the first page
     * request.
     */
    @Override
    protected void lazyLoadData() {

    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // Pages of 10; the server total in the response decides when load-more ends.
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.circlesList, map);
        finalOkGo.request(okBase, new Callback<LifeBean>() {
            @Override
            public void onSuccess(LifeBean bean) {
                // Page 1 replaces the list and later pages append. The refresh listener resets
                // pageNoNum to 1, and load-more increments it before the request; a failed page
                // lowers it again.
                if (pageNoNum == 1) {
                    listLife.clear();
                }
                if (bean.getCode() == 1) {
                    listLife.addAll(bean.getList());

                    lifeAdapter.setNewData(listLife);
                    // Load-more ends once the collected count reaches the server total. For
                    // example, with a total of 15 and pages of 10, page 2 brings the list to 15.
                    if (listLife.size() >= bean.getPage().getTotal()) {
                        lifeAdapter.loadMoreEnd();
                    } else {
                        lifeAdapter.loadMoreComplete();
                    }
                } else {
                    // A non-1 code shows the server message, rolls the page back, and marks
                    // load-more as failed, so the same page can be retried.
                    FToast.show(mContext, bean.getMsg());
                    lifeAdapter.notifyDataSetChanged();
                    pageNoNum--;
                    lifeAdapter.loadMoreFail();
                }
                binding.srlLife.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo info) {
                // A request failure undoes the page increment and stops the refresh spinner, like
                // the error-code branch.
                super.onFailed(info);
                binding.srlLife.setRefreshing(false);
                pageNoNum--;
                lifeAdapter.loadMoreFail();
            }
        }, false);
    }

    private void getBannerData() {
        // The list is cleared before the request. On a non-1 code or a failure nothing is added
        // and update is not called.
        listBanner.clear();
        HashMap<String, Object> map = new HashMap<>();
        // Requests the first five articles of node "401" from ARTICLE_LIST.
        map.put("nodeId", "401");
        map.put("pageNoNum", 1);
        map.put("pageSizeNum", 5);

        OkBase base = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map);
        finalOkGo.request(base, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData data) {
                if (data.getCode() == 1) {
                    listBanner.addAll(data.getList());
                    bannerAdapter.update(listBanner);
                }
            }
        }, false);
    }

    /**
     * Toggles the like on one post. oper is "N" to remove a like when the post is already liked
     * and "Y" to add one otherwise, sent with the post id and the value from Utils.getIPAddress.
     */
    private void setZan(final int poi, final LifeBean.Lifedata bean) {
        String oper = bean.getVoteMarks().isPraiscCheck() ? "N" : "Y";
        HashMap<String, Object> map = new HashMap<>();
        map.put("circlesId", bean.getId());
        map.put("ip", Utils.getIPAddress(mContext));
        map.put("oper", oper);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.praiseCirclesSave, map);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean1) {
                if (bean1.getCode() == 1) {
                    // Local state changes only after a code 1 reply. Unliking removes the last
                    // praise entry and liking appends one fixed string entry, so the count moves
                    // by one: a post with 4 praises shows 5 after a like and 4 again after an
                    // unlike.
                    bean.getVoteMarks().setPraiscCheck(!bean.getVoteMarks().isPraiscCheck());
                    if (!bean.getVoteMarks().isPraiscCheck()) {
                        bean.getVoteMarks().getPraiseData().remove(bean.getVoteMarks().getPraiseData().size() - 1);
                    } else {
                        bean.getVoteMarks().getPraiseData().add("用户");
                    }
                    // Rebinds only the clicked row, using the header-inclusive position captured
                    // at click time.
                    lifeAdapter.notifyItemChanged(poi);
                }
            }

            @Override
            public void onFailed(ErrorInfo info) {
                // On failure the like state and count are left as they were.
                super.onFailed(info);
            }
        }, false);
    }
}
