/*
 * Fetches the media groups with one GET and shows each group as a page of a ViewPager tied to a
 * TabLayout. groups is the shared state: getData replaces it on success, and the anonymous
 * PagerAdapter reads it for the page count, the titles and the page built for each position.
 * Whether a page is a channel grid or a subject list depends only on whether the group's live data
 * is non-null. Every page's pull-to-refresh calls the same getData, so refreshing one page reloads
 * and rebuilds all of them.
 */
package com.seltano.dxxr.fragment.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.MoreMediaActivity;
import com.seltano.dxxr.activity.TimeShiftActivity;
import com.seltano.dxxr.activity.TvPlayActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.MediaBean;
import com.seltano.dxxr.databinding.FragmentMediaBinding;
import com.seltano.dxxr.databinding.FragmentMovieBinding;
import com.seltano.dxxr.databinding.FragmentTvBinding;
import com.seltano.dxxr.databinding.LayoutMusicHeadBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视听, the second bottom tab: one page per media group from the server. A channel group (TV,
 * radio) is a grid of channels that open TimeShiftActivity; a video group lists its subjects,
 * which open TvPlayActivity, under a head whose "更多" opens MoreMediaActivity. The reply's key
 * for the channels' stream addresses is kept under "channeltv", where TimeShiftActivity reads it.
 */
public class MediaFragment extends BaseFragment {
    /**
     * Set in onCreateView before getData runs, since the success callback reads binding.tabMedia.
     */
    private FragmentMediaBinding binding;
    /**
     * Read by the adapter for the count, the titles and each page; only getData writes it.
     */
    private final List<MediaBean.ListBean> groups = new ArrayList<>();

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Zero before the first reply, or after an empty one, which leaves the pager with no
            // pages and the tab bar empty.
            return groups.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return groups.get(position).getTypeName();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MediaBean.ListBean group = groups.get(position);
            // A group with non-null live data becomes a channel grid even if it also has vod data;
            // any other group becomes a subject list.
            View page = group.getLiveData() != null ? channelPage(container, group) : subjectPage(container, group);
            // The page is attached here because PagerAdapter expects instantiateItem to add the
            // view it returns to the container.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key returned by instantiateItem is the page view itself, so removing it by cast
            // here and matching it by identity in isViewFromObject agree.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        // Every reload rebuilds all pages from the new groups.
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media, container, false);
        // The adapter is set before setupWithViewPager so the tab layout can take its titles from
        // it.
        binding.vpMedia.setAdapter(pagerAdapter);
        binding.tabMedia.setupWithViewPager(binding.vpMedia);
        binding.tabMedia.setTabTextColors(getResources().getColor(R.color.black_font), getResources().getColor(R.color.theme_color));
        // MainActivity shows its tabs with switchFragment, which gives no visible hint.
        getData();
        return binding.getRoot();
    }

    /**
     * Empty: loading happens in onCreateView instead, so it runs each time the view is made.
     */
    @Override
    protected void lazyLoadData() {

    }

    private View channelPage(ViewGroup container, MediaBean.ListBean group) {
        FragmentTvBinding page = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_tv, container, false);
        BaseQuickAdapter<MediaBean.ListBean.LiveDataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<MediaBean.ListBean.LiveDataBean, BaseViewHolder>(R.layout.item_music, group.getLiveData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final MediaBean.ListBean.LiveDataBean item) {
                        helper.setText(R.id.tv_title, item.getChannelName());
                        if (!TextUtils.isEmpty(item.getChannelIcon())) {
                            GlideUtil.intoDefault(mContext, item.getChannelIcon(), helper.getView(R.id.iv_music));
                        }
                        helper.setOnClickListener(R.id.ll_music, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", item.getChannelId());
                                bundle.putString("title", item.getChannelName());
                                startActivitys(mContext, TimeShiftActivity.class, bundle);
                            }
                        });
                    }
                };
        page.rvTv.setLayoutManager(new GridLayoutManager(mContext, 3));
        page.rvTv.setAdapter(adapter);
        page.srlTv.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // A refresh here calls getData, which reloads every group and rebuilds every page, not
        // just this one.
        page.srlTv.setOnRefreshListener(this::getData);
        return page.getRoot();
    }

    private View subjectPage(ViewGroup container, final MediaBean.ListBean group) {
        FragmentMovieBinding page = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_movie, container, false);
        BaseQuickAdapter<MediaBean.ListBean.VodDataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<MediaBean.ListBean.VodDataBean, BaseViewHolder>(R.layout.item_music_list, group.getVodData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final MediaBean.ListBean.VodDataBean item) {
                        helper.setText(R.id.tv_title, item.getVodTitle());
                        // The subtitle counts the subject's case list; for example, a list of 12
                        // entries shows 共12期.
                        helper.setText(R.id.tv_sub, "共" + item.getCaseInfoList().size() + "期");
                        if (!TextUtils.isEmpty(item.getVodPic())) {
                            GlideUtil.intoDefault(mContext, item.getVodPic(), helper.getView(R.id.iv_media));
                        }
                        helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // The subject id is turned into a String by concatenating an empty
                                // string, and is sent under the key "SubjectId" with that exact
                                // case.
                                bundle.putString("SubjectId", item.getSubjectId() + "");
                                bundle.putString("title", item.getVodTitle());
                                startActivitys(mContext, TvPlayActivity.class, bundle);
                            }
                        });
                    }
                };
        // The head is inflated without a parent and added as the adapter's header, so it scrolls
        // with the list as its first row.
        LayoutMusicHeadBinding head = LayoutMusicHeadBinding.inflate(getLayoutInflater());
        head.tvNametype.setText(group.getTypeName());
        head.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("name", group.getTypeName());
                // MoreMediaActivity gets the name and type id of the same group this page shows.
                bundle.putString("typeId", group.getTypeId());
                startActivitys(mContext, MoreMediaActivity.class, bundle);
            }
        });
        adapter.addHeaderView(head.getRoot());
        page.rvMovie.setLayoutManager(new LinearLayoutManager(mContext));
        page.rvMovie.setAdapter(adapter);
        page.srlMovie.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        page.srlMovie.setOnRefreshListener(this::getData);
        return page.getRoot();
    }

    private void getData() {
        // A GET with no parameters; the whole tab comes from this one reply.
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.mediaList, new HashMap<>());
        finalOkGo.request(okBase, new Callback<MediaBean>() {
            @Override
            public void onSuccess(MediaBean bean) {
                // Code 1 means success; any other code keeps the old groups and shows the server's
                // message.
                if (bean.getCode() == 1) {
                    // Saved before the groups change, so the key is in place by the time any
                    // channel page can open TimeShiftActivity.
                    SpUtil.put("channeltv", bean.getChannelKey());
                    // Cleared before addAll so that a reply with fewer groups leaves no stale
                    // pages: 5 old groups and 3 new ones give 3 pages.
                    groups.clear();
                    groups.addAll(bean.getData());
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                // Rebuilding the pages also ends a page's pull-to-refresh.
                pagerAdapter.notifyDataSetChanged();
                // setupWithViewPager makes the tabs rebuild when the adapter notifies a change, so
                // the font is applied again after each reload.
                TypefaceUtil.changeTabsFont(mContext, binding.tabMedia);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                // The groups stay as they were; the pages are still rebuilt so that a
                // pull-to-refresh started on any page stops after a failure as well.
                super.onFailed(errorInfo);
                pagerAdapter.notifyDataSetChanged();
            }
        }, false);
    }
}
