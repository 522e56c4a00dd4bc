/*
 * Lists live broadcasts ten at a time in a pull-to-refresh list with load-more paging. pageNoNum
 * is the shared page counter: refresh and onResume set it to 1, load-more raises it, and getData
 * lowers it again when a page fails, so that page is asked for again next time. Each row shows the
 * title, start time, a count and a status badge. Tapping a row needs a login, then opens the
 * playback screen with the item id, or shows a notice for an ended broadcast.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.LiveBean;
import com.seltano.dxxr.bean.LiveDetailBean;
import com.seltano.dxxr.databinding.ActivityLiveListBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveListActivity extends BaseActivity {


    ActivityLiveListBinding binding;

    private List<LiveDetailBean> listNews = new ArrayList<>();
    /**
     * Page to request next. A reply for page 1 replaces the list, and later pages are appended.
     */
    private int pageNoNum = 1;
    private BaseQuickAdapter<LiveDetailBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_list);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));

        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvTitle.setText("直播");
        binding.llRigit.setVisibility(View.INVISIBLE);

        initAdapter();
        getData();

    }

    /**
     * Reloads from page 1 every time the screen comes back into view, so shown pages are not
     * appended again. The null check skips the reload until initAdapter has created the adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // onResume also runs right after onCreate, so the first opening requests page 1 here
            // as well as in onCreate.
            pageNoNum = 1;
            getData();
        }
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<LiveDetailBean, BaseViewHolder>(R.layout.item_live, listNews) {
            @Override
            protected void convert(BaseViewHolder helper, LiveDetailBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_start_data, item.getStartTime());
                // Appending an empty string passes the count as text rather than as an int.
                helper.setText(R.id.tv_look_num, item.getPraise() + "");

                // Statuses "0" to "3" each set the badge text, icon and background. "2" and "3"
                // share the same icon and background and differ only in text.
                switch (item.getStatus()) {
                    case "0":// 未开始
                        helper.setText(R.id.tv_status, " 预  告 ");
                        GlideUtil.intoDefault(mContext, R.mipmap.icon_live_0, helper.getView(R.id.iv_status));
                        helper.setBackgroundRes(R.id.ll_status, R.drawable.live_round0);
                        break;
                    case "1":// 进行时
                        helper.setText(R.id.tv_status, "直播中");
                        GlideUtil.intoDefault(mContext, R.mipmap.icon_live_1, helper.getView(R.id.iv_status));
                        helper.setBackgroundRes(R.id.ll_status, R.drawable.live_round1);
                        break;
                    case "2":
                        helper.setText(R.id.tv_status, " 回  看 ");
                        GlideUtil.intoDefault(mContext, R.mipmap.icon_live_2, helper.getView(R.id.iv_status));
                        helper.setBackgroundRes(R.id.ll_status, R.drawable.live_round2);
                        break;
                    case "3":// 结束
                        helper.setText(R.id.tv_status, " 结  束 ");
                        GlideUtil.intoDefault(mContext, R.mipmap.icon_live_2, helper.getView(R.id.iv_status));
                        helper.setBackgroundRes(R.id.ll_status, R.drawable.live_round2);
                        break;
                }
                // The cover is loaded only when an address is present.
                if (!TextUtils.isEmpty(item.getCoverUrl())) {
                    GlideUtil.intoDefault(mContext, item.getCoverUrl(), helper.getView(R.id.riv_img));
                }

                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SpUtil.getBoolean("is_login")) {
                            Bundle bundle = new Bundle();
                            FLog.d("id===========" + item.getId());
                            // The id is passed as a string under the key "Id".
                            bundle.putString("Id", item.getId() + "");
                            // Statuses "0", "1" and "2" all open LiveLookBackActivity, while "3"
                            // only shows a notice that the broadcast has ended.
                            switch (item.getStatus()) {
                                case "0":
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
                                case "3":// 结束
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        binding.rvLive.setLayoutManager(linearLayoutManager);
        binding.rvLive.setAdapter(adapter);

        // The spinner is shown before the first reply, and getData's handlers turn it off.
        binding.srlLive.setRefreshing(true);
        binding.srlLive.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlLive.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1, so the reply clears and refills the list.
                pageNoNum = 1;
                getData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request, and getData lowers it again if the
                // page fails.
                pageNoNum++;
                getData();
            }
        });
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNoNum", pageNoNum);
        // Ten items per page, which matches the load-more arithmetic below.
        params.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.LIVE_LIST, params);
        finalOkGo.request(okBase, new Callback<LiveBean>() {
            @Override
            public void onSuccess(LiveBean news) {
                // The list is cleared for page 1 before the reply code is checked, so a page-1
                // reply with an error code leaves the list empty, and the adapter is told.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (news.getCode() == 1) {
                    listNews.addAll(news.getList());
                    adapter.setNewData(listNews);
                    // Paging stops once the list holds the server's total. For example, with a
                    // total of 25, the pages give 10, 20 and then 25 items, and only the third
                    // reply calls loadMoreEnd.
                    if (listNews.size() == news.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, news.getMsg());
                    adapter.notifyDataSetChanged();
                    // Undoes the earlier increment. If page 3 fails, the counter returns to 2 and
                    // the next load-more asks for page 3 again; a failed page 1 drops it to 0, and
                    // the next load-more asks for page 1.
                    pageNoNum--;
                    adapter.loadMoreFail();
                }

                // The spinner is stopped for both success and error codes.
                binding.srlLive.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);

                binding.srlLive.setRefreshing(false);
                // Same rollback as for an error code, so a failed request leaves the counter on
                // the last page that loaded.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }


}
