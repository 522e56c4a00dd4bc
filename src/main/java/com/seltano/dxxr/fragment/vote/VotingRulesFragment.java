/*
 * Fetches the details of one vote by its tag and shows them as a single HTML page in a WebView.
 * The page has a heading with the title, a line with the voting period, and the rules markup after
 * it. getData is the only loader, run once from onCreateView and again on each pull-to-refresh.
 * Every pass reloads the whole page into the web view.
 */
package com.seltano.dxxr.fragment.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.VoteBean;
import com.seltano.dxxr.databinding.FragmentVoteRulesBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.HashMap;

/**
 * 规则: the title, voting period and rules (HTML) of the vote named by the "tags" argument, in
 * the web view; pulling down reloads them.
 */
public class VotingRulesFragment extends BaseFragment {
    private FragmentVoteRulesBinding binding;

    /**
     * getData reads "tags" back from these arguments, so the fragment must be made through this
     * method.
     */
    public static VotingRulesFragment newInstance(String tags) {
        VotingRulesFragment fragment = new VotingRulesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tags", tags);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vote_rules, container, false);
        binding.srlNetToutiao.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // A pull refetches the details and rebuilds the page.
        binding.srlNetToutiao.setOnRefreshListener(this::getData);
        // Loads here because lazyLoadData is left empty.
        getData();
        return binding.getRoot();
    }

    @Override
    protected void lazyLoadData() {

    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tags", getArguments().getString("tags"));
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.voteDetail, map);
        finalOkGo.request(okBase, new Callback<VoteBean>() {
            @Override
            public void onSuccess(VoteBean bean) {
                if (bean.getCode() == 1) {
                    VoteBean.VoteInfo info = bean.getData();
                    // With title T, period S to E and rules R, the page is "<h3>T</h3><p>投票时间：S 至
                    // E</p>" followed by R, which is inserted as markup, not escaped.
                    String html = "<h3>" + info.getTitle() + "</h3><p>投票时间：" + info.getStartDate()
                            + " 至 " + info.getEndDate() + "</p>" + info.getRules();
                    // loadDataWithBaseURL takes the markup as is, and the utf-8 encoding keeps the
                    // Chinese text intact. With a null base, relative links in the rules have no
                    // site to resolve against.
                    binding.web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                // Stops the spinner after both the success and the error-message branch.
                binding.srlNetToutiao.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                // Logs through the base class. Whatever page was loaded before stays.
                binding.srlNetToutiao.setRefreshing(false);
            }
        }, false);
    }
}
