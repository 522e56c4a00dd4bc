/*
 * Hosts a voting screen with three bottom tabs (voting, rules and ranking) that share one content
 * frame, built from the NewBean passed in the intent under "newBean". onCreate builds all three
 * fragments from the bean's tags, fills the title bar and header image, wires the clicks and opens
 * the first tab. Every tab change goes through setSelect. It resets all tabs to their unselected
 * look before highlighting the chosen one and switching the fragment.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.databinding.ActivityVoteBinding;
import com.seltano.dxxr.fragment.vote.VoteRankingFragment;
import com.seltano.dxxr.fragment.vote.VotingPageFragment;
import com.seltano.dxxr.fragment.vote.VotingRulesFragment;
import com.seltano.dxxr.util.GlideUtil;

/**
 * 投票
 */
public class VoteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * All three tab fragments are shown in this same container.
     */
    private final int CONTENT_FRAME_ID = R.id.fl_content;
    /**
     * The three fragments are built once in onCreate and reused on every tab switch.
     */
    private VotingPageFragment votingPageFragment;
    private VotingRulesFragment votingRulesFragment;
    private VoteRankingFragment voteRankingFragment;
    private ActivityVoteBinding binding;
    NewBean newBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vote);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        // The bean must be present, because the fragments and the header image both read from it.
        newBean = getIntent().getParcelableExtra("newBean");
        votingPageFragment = VotingPageFragment.newInstance(newBean.getTags());
        votingRulesFragment = VotingRulesFragment.newInstance(newBean.getTags());
        voteRankingFragment = VoteRankingFragment.newInstance(newBean.getTags());
        // initDate and setSelect need newBean and the fragments, so they run after these
        // assignments.
        initDate();
        initClick();
        setSelect(0);
    }

    /**
     * 监听
     */
    private void initClick() {
        binding.llTab1.setOnClickListener(this);
        binding.llTab2.setOnClickListener(this);
        binding.llTab3.setOnClickListener(this);
        binding.title.llBack.setOnClickListener(this);
    }

    private void initDate() {
        binding.title.tvTitle.setText("节目投票");
        binding.title.llMore.setVisibility(View.GONE);
        GlideUtil.intoDefault(mContext, newBean.getSmallImage(), binding.ivTopImg);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen; each tab maps to index 0, 1 or 2 of setSelect.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_tab_1:
                setSelect(0);
                break;
            case R.id.ll_tab_2:
                setSelect(1);
                break;
            case R.id.ll_tab_3:
                setSelect(2);
                break;
            default:
                break;

        }
    }

    /**
     * 初始化底边栏
     */
    private void setBottomBar() {
        // Gives all three tabs the unselected look: inactive icons, white text and a theme-colored
        // background.
        binding.ivTab1.setImageResource(R.mipmap.bottom_tab_home_un);
        binding.ivTab2.setImageResource(R.mipmap.bottom_bab_rules_un);
        binding.ivTab3.setImageResource(R.mipmap.bottom_bab_rank_un);
        binding.tv1.setTextColor(getResources().getColor(R.color.white));
        binding.tv2.setTextColor(getResources().getColor(R.color.white));
        binding.tv3.setTextColor(getResources().getColor(R.color.white));
        binding.llTab1.setBackgroundColor(getResources().getColor(R.color.theme_color));
        binding.llTab2.setBackgroundColor(getResources().getColor(R.color.theme_color));
        binding.llTab3.setBackgroundColor(getResources().getColor(R.color.theme_color));
    }

    /**
     * 设置底边栏状态
     *
     * @param i 序号
     */
    private void setSelect(int i) {
        // Resetting first means only the chosen tab keeps the yellow background, active icon and
        // theme-colored text; for example, setSelect(2) after tab 0 returns tab 1 to normal and
        // highlights tab 3.
        setBottomBar();
        switch (i) {
            case 0:
                binding.llTab1.setBackgroundColor(getResources().getColor(R.color.button_bg_yellow));
                binding.ivTab1.setImageResource(R.mipmap.bottom_tab_home);
                switchFragment(CONTENT_FRAME_ID, votingPageFragment);
                binding.tv1.setTextColor(getResources().getColor(R.color.theme_color));

                break;
            case 1:
                binding.llTab2.setBackgroundColor(getResources().getColor(R.color.button_bg_yellow));
                binding.ivTab2.setImageResource(R.mipmap.bottom_bab_rules);
                switchFragment(CONTENT_FRAME_ID, votingRulesFragment);
                binding.tv2.setTextColor(getResources().getColor(R.color.theme_color));

                break;
            case 2:
                binding.llTab3.setBackgroundColor(getResources().getColor(R.color.button_bg_yellow));
                binding.ivTab3.setImageResource(R.mipmap.bottom_bab_rank);
                switchFragment(CONTENT_FRAME_ID, voteRankingFragment);
                binding.tv3.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            // Any other index leaves all tabs unselected and the shown fragment unchanged.
            default:
                break;
        }
    }
}
