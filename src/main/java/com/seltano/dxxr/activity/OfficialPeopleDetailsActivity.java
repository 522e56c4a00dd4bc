/*
 * Shows a person's profile, passed in as a serialized OfficalBean.ListBean under "bean", with a
 * paged list of articles found by searching for that person's name. Two header labels switch
 * between the profile panel and the news panel by swapping visibility and highlight colours.
 * initAdapter wires pull-to-refresh, which resets the page to 1, and load-more, which adds one to
 * it, to getData. getData's callbacks replace or extend listNews, tell the adapter whether more
 * pages remain and roll pageNoNum back when a page fails.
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
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.bean.OfficalBean;
import com.seltano.dxxr.databinding.ActivityOfficialPeopleDetailsBinding;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfficialPeopleDetailsActivity extends BaseActivity {
    ActivityOfficialPeopleDetailsBinding binding;
    private OfficalBean.ListBean bean;
    /**
     * Page number counting from 1 and sent as pageNoNum; the callbacks in getData lower it when a
     * request fails, so the next load asks for the same page.
     */
    private int pageNoNum = 1;
    private List<NewBean> listNews = new ArrayList<>();
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_official_people_details);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        bean = (OfficalBean.ListBean) getIntent().getSerializableExtra("bean");
        // Without the extra, the header views keep their layout defaults.
        if (bean != null) {
            // The photo is loaded only when a URL is present; otherwise the image view stays as
            // laid out.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                GlideUtil.intoDefault(mContext, bean.getUrl(), binding.ivPhoto);
            }
            binding.tvPosition.setText(bean.getNickname());
            binding.tvPersonalProfile.setText(bean.getBrief());
            binding.tvResponsibilities.setText(bean.getResponsibility());
            binding.tvResume.setText(bean.getResume());
        }
        initClick();
        initAdapter();
        getData();
    }

    private void initClick() {
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llTitle.tvTitle.setText("详情");
        binding.tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Info label: highlights itself, greys the news label and shows only the profile
                // scroll view. The news label's listener below does the reverse.
                binding.tvInfo.setTextColor(getResources().getColor(R.color.theme_color));
                binding.tvNews.setTextColor(getResources().getColor(R.color.black_font));
                binding.svInfo.setVisibility(View.VISIBLE);
                binding.llNews.setVisibility(View.GONE);
            }
        });
        binding.tvNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvInfo.setTextColor(getResources().getColor(R.color.black_font));
                binding.tvNews.setTextColor(getResources().getColor(R.color.theme_color));
                binding.svInfo.setVisibility(View.GONE);
                binding.llNews.setVisibility(View.VISIBLE);

            }
        });
    }


    private void initAdapter() {
        // The helper gets the adapter field, still null here, together with the list, and the
        // field is set from what it returns.
        adapter = UserUtil.baseNewAdapter(adapter, listNews);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        binding.rvNews.setLayoutManager(manager);
        binding.rvNews.setAdapter(adapter);
        binding.srlNews.setRefreshing(true);
        binding.srlNews.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();
            }
        });
        // Load-more raises the page before fetching, and the failure paths undo the raise.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNoNum++;
                getData();
            }
        });
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // Articles are matched by using the person's name as the search text, ten per page.
        params.put("text", bean.getName());
        params.put("pageNoNum", pageNoNum);
        params.put("pageSizeNum", 10);
        OkBase request = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST_TEXT, params);
        finalOkGo.request(request, new com.seltano.dxxr.httpModule.callback.Callback<NewData>() {
            @Override
            public void onSuccess(NewData data) {
                // The list is cleared before the code check, so an error on page 1 empties it, and
                // notifyDataSetChanged in the else branch redraws it empty.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (data.getCode() == 1) {
                    listNews.addAll(data.getList());
                    adapter.setNewData(listNews);
                    // Paging stops when the loaded count equals the server total. With a total of
                    // 23, page 3 brings the count to 23 (10+10+3) and loadMoreEnd is called. Until
                    // then loadMoreComplete lets the next scroll ask for another page.
                    if (listNews.size() == data.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                    adapter.notifyDataSetChanged();
                    // Undoes the increment. After a failed refresh it drops to 0, and the next
                    // load-more asks for page 1 again.
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.srlNews.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo info) {
                super.onFailed(info);
                // A transport failure gets the same rollback as an error code, but the list is
                // neither cleared nor redrawn.
                binding.srlNews.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
