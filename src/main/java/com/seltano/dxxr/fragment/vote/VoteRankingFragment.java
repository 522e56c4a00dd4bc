/*
 * Lists the ranked options of one vote, twenty per page, each with a rank number, percent label
 * and progress bar. Data loads in onCreateView and again each time the fragment is shown after
 * being hidden. Pull-to-refresh restarts at page 1, while load-more asks for the next page. The
 * pageNoNum field is shared by these triggers and by the reply handler, which clears the list only
 * for page 1 and appends otherwise. Reaching the server's total ends load-more.
 */
package com.seltano.dxxr.fragment.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.RankingBean;
import com.seltano.dxxr.databinding.FragmentVoteRankingBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排行: the options of the vote named by the "tags" argument, most votes first, each with its
 * share of all votes, drawn like the feedback ranking of SuggestionFragment.
 */
public class VoteRankingFragment extends BaseFragment {
    private FragmentVoteRankingBinding binding;
    private BaseQuickAdapter<RankingBean.RankingData, BaseViewHolder> adapter;
    private List<RankingBean.RankingData> list = new ArrayList<>();
    /**
     * 1-based number of the page being requested. Refresh and unhide set it back to 1, load-more
     * increments it, and the reply handler reads it to decide whether to clear the list.
     */
    private int pageNoNum = 1;

    /**
     * getData reads "tags" from the arguments on every request. A fragment made without this
     * factory has null arguments, and its first load would fail.
     */
    public static VoteRankingFragment newInstance(String tags) {
        VoteRankingFragment fragment = new VoteRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tags", tags);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vote_ranking, container, false);
        initAdapter();
        // Loading starts here because lazyLoadData is left empty in this fragment.
        getData();
        return binding.getRoot();
    }

    /**
     * Intentionally empty: onCreateView and onHiddenChanged start the loads.
     */
    @Override
    protected void lazyLoadData() {

    }

    /** Votes cast on the first tab show up when the tab is shown again. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible reloads, and it starts again from page 1 so the counts are
        // current.
        if (!hidden) {
            pageNoNum = 1;
            getData();
        }
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<RankingBean.RankingData, BaseViewHolder>(R.layout.item_sug1, list) {
            @Override
            protected void convert(BaseViewHolder helper, RankingBean.RankingData item) {
                // The percentage is taken as a fraction of 1. For example, 0.256 becomes 25.6,
                // Math.round gives 26, and the row shows "26%" with the bar at 26 of 100.
                int percent = (int) Math.round(item.getPercentage() * 100);
                // The rank is the row position plus one, so the order shown is the order the
                // server returns.
                helper.setText(R.id.tv_num, helper.getAdapterPosition() + 1 + "");
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_percentage, percent + "%");
                ProgressBar progress = helper.getView(R.id.pb_rank);
                // A maximum of 100 keeps the bar in step with the whole-number percent in the
                // label.
                progress.setMax(100);
                progress.setProgress(percent);
            }
        };
        binding.rvRanking.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvRanking.setAdapter(adapter);
        binding.srlRanking.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlRanking.setOnRefreshListener(() -> {
            // Reset before loading, so the reply handler clears the old rows.
            pageNoNum = 1;
            getData();
        });
        adapter.setOnLoadMoreListener(() -> {
            // Raised before the request, and the reply handler sees the new value.
            pageNoNum++;
            getData();
        });
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tags", getArguments().getString("tags"));
        map.put("pageNoNum", pageNoNum);
        // Pages of 20. With a total of 45, the pages hold 20, 20 and 5 rows.
        map.put("pageSizeNum", 20);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.voteRanking, map);
        finalOkGo.request(okBase, new Callback<RankingBean>() {
            @Override
            public void onSuccess(RankingBean data) {
                // Page 1 replaces the rows, and later pages append to them.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (data.getCode() == 1) {
                    list.addAll(data.getList());
                    adapter.setNewData(list);
                    // Ends load-more once the rows held equal the server total. With a total of
                    // 45, the third page brings the list to 45 and loadMoreEnd stops further
                    // requests. Before that, loadMoreComplete lets the next scroll ask for another
                    // page.
                    if (list.size() == data.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                }
                // Runs whether the code was 1 or not.
                binding.srlRanking.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                // Failure only logs through the base class and stops the spinner.
                binding.srlRanking.setRefreshing(false);
            }
        }, false);
    }
}
