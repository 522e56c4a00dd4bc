/*
 * Shows a paged list of telephone entries; tapping a row opens the phone dialer with that number
 * filled in. onCreateView only builds the adapter and shows the spinner, and the first page is
 * requested from lazyLoadData. The field pageNoNum drives paging: refresh resets it to 1,
 * load-more raises it, and an error code or network failure lowers it again so the same page is
 * retried.
 */
package com.seltano.dxxr.fragment.government;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.TelphoneBean;
import com.seltano.dxxr.databinding.FragmentWorkTelBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkTelFragment extends BaseFragment {

    FragmentWorkTelBinding binding;

    /**
     * Backs the adapter as the same instance, so clearing or adding here changes what the rows
     * show.
     */
    private List<TelphoneBean.TelData> listNews = new ArrayList<>();
    /**
     * Page to request next; it is raised before a load-more request and lowered if that request
     * fails.
     */
    private int pageNoNum = 1;
    private BaseQuickAdapter<TelphoneBean.TelData, BaseViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_work_tel, container, false);
        initAdapter();
        return binding.getRoot();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<TelphoneBean.TelData, BaseViewHolder>(R.layout.item_work_tel, listNews) {
            @Override
            protected void convert(BaseViewHolder helper, TelphoneBean.TelData item) {
                helper.setText(R.id.tv_title, item.getPhoneName());
                helper.setText(R.id.tv_tel, item.getPhoneNumm());
                // Each row dials its own number through callPhone.
                helper.setOnClickListener(R.id.ll_tel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(item.getPhoneNumm());
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        binding.rvTel.setLayoutManager(layoutManager);
        binding.rvTel.setAdapter(adapter);
        // The spinner is shown before any request; both callbacks in getData turn it off.
        binding.swTel.setRefreshing(true);
        binding.swTel.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.swTel.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and the reply to page 1 replaces the list.
                pageNoNum = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNoNum++;
                getData();
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // The first page is requested here rather than in onCreateView.
        getData();
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNoNum", pageNoNum);
        // Ten entries per page; with a total of 15, page 1 leaves 10 items and page 2 reaches 15,
        // which ends loading.
        params.put("pageSizeNum", 10);
        OkBase listOkbase = OkBaseUtil.getOkBase("get", Constant.URL.Api.telephoneList, params);
        finalOkGo.request(listOkbase, new Callback<TelphoneBean>() {
            @Override
            public void onSuccess(TelphoneBean data) {
                // Cleared before the code check, so a page-1 reply with an error code leaves the
                // list empty, and the adapter is told.
                if (pageNoNum == 1) {
                    listNews.clear();
                }
                if (data.getCode() == 1) {
                    listNews.addAll(data.getList());
                    adapter.setNewData(listNews);
                    if (listNews.size() == data.getPage().getTotal()) {
                        //数据全部加载完毕
                        adapter.loadMoreEnd();
                    } else {
                        //成功获取更多数据
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                    adapter.notifyDataSetChanged();
                    // Undoes the raise from load-more, so the next attempt asks for the same page
                    // again.
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.swTel.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                binding.swTel.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);

    }

    //拨打电话
    public void callPhone(String num) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Uri data = Uri.parse("tel:" + num);
        intent.setData(data);
        startActivity(intent);
    }
}
