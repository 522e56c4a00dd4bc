/*
 * Shows a paged list of live broadcasts, ten per page, with pull-to-refresh and load-more.
 * pageNoNum is the single page cursor: refresh resets it to 1, load-more raises it by one, and a
 * failed request lowers it again, and getData always requests whatever page it currently holds.
 * Results build up in listNews, which backs the adapter. Tapping an item requires a stored login
 * flag and opens the live screen with the item id, except for ended broadcasts, which only show a
 * toast.
 */
package com.seltano.dxxr.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.LiveLookBackActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.LiveBean;
import com.seltano.dxxr.bean.LiveDetailBean;
import com.seltano.dxxr.databinding.FragmentLiveListBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveListFragment extends BaseFragment {
    /**
     * The adapter holds this same list, and setNewData is passed this same instance again after
     * each page is added.
     */
    private List<LiveDetailBean> listNews = new ArrayList<>();
    FragmentLiveListBinding binding;
    private BaseQuickAdapter<LiveDetailBean, BaseViewHolder> adapter;

    /**
     * Page numbers start at 1; page 1 is the value that makes onSuccess clear the list.
     */
    private int pageNoNum = 1;
    @Override
    protected void lazyLoadData() {
        // onCreateView also calls getData; each call requests the current value of pageNoNum.
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_list, container, false);
        initAdapter();
        getData();
        return binding.getRoot();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<LiveDetailBean, BaseViewHolder>(R.layout.item_live, listNews) {

            @Override
            protected void convert(final BaseViewHolder holder, final LiveDetailBean item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_start_data, item.getStartTime());
                // The praise count is turned into text by appending it to an empty string.
                holder.setText(R.id.tv_look_num, item.getPraise() + "");
                // Statuses "0" to "3" set the label, icon and badge background; any other status
                // leaves whatever the recycled holder last showed.
                switch (item.getStatus()) {
                    case "0":
                        holder.setText(R.id.tv_status, " 预  告 ");
                        GlideUtil.intoDefault(mContext, R.mipmap.icon_live_0, holder.getView(R.id.iv_status));
                        holder.setBackgroundRes(R.id.ll_status, R.drawable.live_round0);
                        break;
                    case "1":
                        holder.setText(R.id.tv_status, "直播中");
                        GlideUtil.intoDefault(mContext, R.mipmap.icon_live_1, holder.getView(R.id.iv_status));
                        holder.setBackgroundRes(R.id.ll_status, R.drawable.live_round1);
                        break;
                    case "2":
                        holder.setText(R.id.tv_status, " 回  看 ");
                        GlideUtil.intoDefault(mContext, R.mipmap.icon_live_2, holder.getView(R.id.iv_status));
                        holder.setBackgroundRes(R.id.ll_status, R.drawable.live_round2);
                        break;
                    // The ended state reuses the replay icon and background and differs only in
                    // its label.
                    case "3":
                        holder.setText(R.id.tv_status, " 结  束 ");
                        GlideUtil.intoDefault(mContext, R.mipmap.icon_live_2, holder.getView(R.id.iv_status));
                        holder.setBackgroundRes(R.id.ll_status, R.drawable.live_round2);
                        break;
                }
                // An empty or null cover URL skips the image load, so the view keeps whatever
                // image it already holds.
                if (!TextUtils.isEmpty(item.getCoverUrl())) {
                    GlideUtil.intoDefault(mContext, item.getCoverUrl(), holder.getView(R.id.riv_img));
                }

                holder.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login flag is read at tap time; without it the login screen opens
                        // with no extras.
                        if (SpUtil.getBoolean("is_login")) {
                            Bundle bundle = new Bundle();
                            // The id is passed as a string under the key "Id".
                            bundle.putString("Id", item.getId() + "");
                            // Statuses "0", "1" and "2" all open LiveLookBackActivity with the
                            // same bundle, "3" shows a toast saying the broadcast has ended, and
                            // any other status does nothing.
                            switch (item.getStatus()) {
                                case "0":
                                    startActivitys(mContext, LiveLookBackActivity.class, bundle);
                                    break;
                                case "1":
                                    startActivitys(mContext, LiveLookBackActivity.class, bundle);
                                    break;
                                case "2":
                                    if ("1".equals(item.getType())) {
                                        startActivitys(mContext, LiveLookBackActivity.class, bundle);
                                    } else {
                                        startActivitys(mContext, LiveLookBackActivity.class, bundle);
                                    }
                                    break;
                                case "3":
                                    FToast.show(mContext, "直播已结束");
                                    break;

                            }
                        } else {
                            startActivitys(mContext, LoginActivity.class, null);
                        }
                    }
                });
            }
        };
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        binding.rvLive.setLayoutManager(lm);
        binding.rvLive.setAdapter(adapter);
        // The spinner is shown before the first response and is turned off in both the success and
        // failure callbacks.
        binding.srlLive.setRefreshing(true);
        //修改主题颜色
        binding.srlLive.setColorSchemeColors(getResources().getColor(R.color.theme_color));
//        设置下拉刷新监听器
        binding.srlLive.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next successful response replace the list instead
                // of adding to it.
                pageNoNum = 1;
                getData();

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If this request fails, the callback lowers the page again, so a retry asks for
                // the same page; for example, 2 becomes 3, the request fails, and it goes back to
                // 2.
                pageNoNum = pageNoNum +1;
                getData();
            }
        });


    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNoNum", pageNoNum);
        // Fixed page size of 10.
        map.put("pageSizeNum", 10);
        OkBase ok = OkBaseUtil.getOkBase("get", Constant.URL.Api.LIVE_LIST, map);
        finalOkGo.request(ok, new Callback<LiveBean>() {
            @Override
            public void onSuccess(LiveBean liveBean) {
                // Page 1 replaces rather than appends, and the list is emptied before the result
                // code is checked; an error code shows it emptied.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (liveBean.getCode() == 1) {
                    // The new page is appended to the rows already loaded.
                    listNews.addAll(liveBean.getList());
                    adapter.setNewData(listNews);
                    // The end is detected when the loaded count equals the server total; with a
                    // total of 23, the counts go 10, 20, 23, and only the third page ends
                    // load-more.
                    if (listNews.size() == liveBean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, liveBean.getMsg());
                    // This refreshes the display so a list cleared for page 1 shows as empty.
                    adapter.notifyDataSetChanged();
                    // Undoes the page advance so the next load-more asks for the same page again.
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                // Stops the refresh spinner in both branches.
                binding.srlLive.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                binding.srlLive.setRefreshing(false);
                // A transport failure rolls the page back the same way, and the list is left
                // unchanged because clearing only happens in onSuccess.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }

}
