/*
 * Lists the options of one vote in pages of ten, each with name, intro, image, vote count and a
 * vote button. Loading starts in onCreateView, pull-to-refresh restarts at page 1, and load-more
 * fetches the next page into the same list. A vote is posted to the server, and on success the
 * tapped item's count and voted flag are changed in place instead of reloading, so the loaded
 * pages and scroll position stay.
 */
package com.seltano.dxxr.fragment.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.VoteBean;
import com.seltano.dxxr.databinding.FragmentVoteBinding;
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

/**
 * 投票首页: the options of the vote named by the "tags" argument, paged, each with its votes and
 * a vote button (signed-in users only; the server allows one vote per user and option).
 */
public class VotingPageFragment extends BaseFragment {
    private FragmentVoteBinding binding;
    private BaseQuickAdapter<VoteBean.VoteData, BaseViewHolder> adapter;
    private List<VoteBean.VoteData> list = new ArrayList<>();
    /**
     * 1-based page being fetched. Refresh resets it, load-more raises it, and the reply handler
     * checks it to decide whether to clear the list first.
     */
    private int pageNoNum = 1;

    /**
     * Stores the vote's tag. getData and vote both read it back from getArguments() on every
     * request.
     */
    public static VotingPageFragment newInstance(String tags) {
        VotingPageFragment fragment = new VotingPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tags", tags);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vote, container, false);
        initAdapter();
        // Shown by VoteActivity.switchFragment, which gives no visible hint, so it loads here.
        getData();
        return binding.getRoot();
    }

    @Override
    protected void lazyLoadData() {

    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<VoteBean.VoteData, BaseViewHolder>(R.layout.item_vote, list) {
            @Override
            protected void convert(BaseViewHolder helper, final VoteBean.VoteData item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_intro, item.getIntro());
                helper.setText(R.id.tv_votes, item.getVotes() + "票");
                // The label follows the item's voted flag, which vote() sets after a successful
                // vote.
                helper.setText(R.id.tv_vote, item.isVoted() ? "已投票" : "投票");
                if (!TextUtils.isEmpty(item.getImage())) {
                    GlideUtil.intoDefault(mContext, item.getImage(), helper.getView(R.id.iv_image));
                }
                helper.setOnClickListener(R.id.tv_vote, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked in this order: an anonymous user is sent to sign in with no
                        // request, an option already voted on only gets a toast, and only then is
                        // the vote sent.
                        if (!SpUtil.getBoolean("is_login")) {
                            startActivitys(mContext, LoginActivity.class, null);
                        } else if (item.isVoted()) {
                            FToast.show(mContext, "已投过票");
                        } else {
                            vote(item);
                        }
                    }
                });
            }
        };
        binding.rvVote.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvVote.setAdapter(adapter);
        binding.srlVote.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlVote.setOnRefreshListener(() -> {
            // Going back to page 1 makes the reply handler drop the old rows.
            pageNoNum = 1;
            getData();
        });
        adapter.setOnLoadMoreListener(() -> {
            // Raised before the request, so the handler appends this page.
            pageNoNum++;
            getData();
        });
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tags", getArguments().getString("tags"));
        map.put("pageNoNum", pageNoNum);
        // Ten options per page. With a total of 25, three pages hold 10, 10 and 5.
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.voteOptionList, map);
        finalOkGo.request(okBase, new Callback<VoteBean>() {
            @Override
            public void onSuccess(VoteBean data) {
                // The list is cleared before the code is checked.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (data.getCode() == 1) {
                    list.addAll(data.getList());
                    adapter.setNewData(list);
                    // Once the loaded rows reach the server's total, loadMoreEnd stops asking for
                    // more. Otherwise loadMoreComplete allows another page.
                    if (list.size() == data.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                }
                // Stopped in both branches of the code check.
                binding.srlVote.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                // The base class logs the error, and no toast is shown.
                binding.srlVote.setRefreshing(false);
            }
        }, false);
    }

    /**
     * Sends a POST with the vote's tag and the option id. The true argument asks for a loading
     * dialog while it runs. A failed request reaches only the default onFailed, which logs, so the
     * item is left unchanged.
     */
    private void vote(final VoteBean.VoteData item) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tags", getArguments().getString("tags"));
        map.put("optionId", item.getId());
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.voteSave, map);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 1) {
                    // Updates the same object the list holds, so no reload is needed. A count of
                    // 12 becomes 13 and shows as "13票", and the button reads "已投票".
                    item.setVotes(item.getVotes() + 1);
                    item.setVoted(true);
                    // Redraws every row, which picks up the changed item wherever it sits in the
                    // list.
                    adapter.notifyDataSetChanged();
                }
                // The server's message is shown whether or not the vote was accepted.
                FToast.show(mContext, bean.getMsg());
            }
        }, true);
    }
}
