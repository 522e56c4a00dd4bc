/*
 * Shows a paged, pull-to-refresh list of officials from the political list API, each row with a
 * name, a brief and an optional photo. Tapping a row opens a detail screen. initAdapter builds the
 * adapter over listNews and wires up refresh and load-more, both of which change the shared
 * pageNoNum before calling getData. The reply handler reads pageNoNum again to decide whether to
 * clear the list, adds rows when the code is 1, and steps the counter back on failure.
 */
package com.seltano.dxxr.fragment.government;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.OfficialPeopleDetailsActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.OfficalBean;
import com.seltano.dxxr.databinding.FragmentOfficialPeopleBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfficialPeopleFragment extends BaseFragment {
    /**
     * Inflated anew in each onCreateView, and getData's callbacks use whichever binding is current
     * when they run.
     */
    FragmentOfficialPeopleBinding binding;
    private BaseQuickAdapter<OfficalBean.ListBean, BaseViewHolder> newsAdapter;
    private List<OfficalBean.ListBean> listNews = new ArrayList<>();

    private int pageNoNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_official_people, container, false);
        initAdapter();
        // Unlike the other tabs, loading starts right here and lazyLoadData is empty. Each time
        // the view is created, page 1 is requested again.
        pageNoNum = 1;
        getData();
        return binding.getRoot();
    }

    private void initAdapter() {
        // Each row uses item_offical_people, and convert fills it from one ListBean.
        newsAdapter = new BaseQuickAdapter<OfficalBean.ListBean, BaseViewHolder>(R.layout.item_offical_people, listNews) {
            @Override
            protected void convert(BaseViewHolder helper, final OfficalBean.ListBean item) {
                helper.setText(R.id.tv_offical_name, item.getName());
                helper.setText(R.id.tv_synopsis, item.getBrief());
                ImageView iv_offical = helper.getView(R.id.iv_offical);
                // A null or empty url skips the load and leaves iv_offical as it is.
                if (!TextUtils.isEmpty(item.getUrl()))
                    GlideUtil.intoDefault(mContext, item.getUrl(), iv_offical);

                helper.setOnClickListener(R.id.ll_people, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The whole item goes into the bundle under the key "bean", so ListBean
                        // must be Serializable.
                        bundle.putSerializable("bean", item);
                        startActivitys(mContext, OfficialPeopleDetailsActivity.class, bundle);
                    }
                });
            }
        };
        binding.rvPeople.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvPeople.setAdapter(newsAdapter);
        // The spinner is shown before the request that onCreateView starts, and either callback
        // hides it.
        binding.srlOfficial.setRefreshing(true);
        binding.srlOfficial.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlOfficial.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();
            }
        });
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request is sent; a failed page lowers it
                // again.
                pageNoNum++;
                getData();
            }
        });
    }

    @Override
    protected void lazyLoadData() {

    }

    private void getData() {
        HashMap<String, Object> stringHashMap = new HashMap<>();
        // No nodeId is sent here, only the page number and a page size of 10.
        stringHashMap.put("pageNoNum", pageNoNum);
        stringHashMap.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.POLITICAL_LIST, stringHashMap);
        finalOkGo.request(okBase, new Callback<OfficalBean>() {
            @Override
            public void onSuccess(OfficalBean bean) {
                // The clear runs before the code check, so a page 1 reply with a code other than 1
                // still drops the old rows, and the adapter is told.
                if (pageNoNum == 1) listNews.clear();
                if (bean.getCode() == 1) {
                    listNews.addAll(bean.getList());
                    newsAdapter.setNewData(listNews);
                    // Only exact equality ends paging. With a total of 15, page 1 gives 10 rows
                    // and load-more stays on; page 2 brings the list to 15 and loadMoreEnd is
                    // called.
                    if (listNews.size() == bean.getPage().getTotal()) {
                        newsAdapter.loadMoreEnd();
                    } else {
                        newsAdapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                    newsAdapter.notifyDataSetChanged();
                    // Takes back the increment from onLoadMoreRequested, so the next load-more
                    // requests the same page.
                    pageNoNum--;
                    newsAdapter.loadMoreFail();
                }
                binding.srlOfficial.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                // On a transport failure the list is kept as it was, and only the spinner, the
                // counter and the load-more state change.
                binding.srlOfficial.setRefreshing(false);
                pageNoNum--;
                newsAdapter.loadMoreFail();
            }
        }, false);
    }


}
