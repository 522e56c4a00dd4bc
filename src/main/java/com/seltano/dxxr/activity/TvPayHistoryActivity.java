/*
 * Shows a paged list of the user's payment records from the tvPayList endpoint, ten per page, in a
 * RecyclerView inside a SwipeRefreshLayout. onCreate sets up the title bar and adapter, then loads
 * page 1. Pull-to-refresh resets pageNoNum to 1, load-more raises it, and both go through getData.
 * getData's callback fills the shared list field, which backs the adapter, and tells the adapter
 * whether more pages remain. pageNoNum is shared between the listeners and the callback, so a
 * failed request steps it back and the same page is asked for again.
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
import com.seltano.dxxr.bean.TvPayHistoryBean;
import com.seltano.dxxr.databinding.ActivityTvPayHistoryBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TvPayHistoryActivity extends BaseActivity {
    ActivityTvPayHistoryBinding binding;
    private BaseQuickAdapter<TvPayHistoryBean.TvPayHistoryData, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter at construction and passed again to setNewData, so
     * clearing or appending here is what the rows show.
     */
    private List<TvPayHistoryBean.TvPayHistoryData> list = new ArrayList<>();
    /**
     * 1-based page number sent as pageNoNum: refresh sets it to 1, load-more raises it before the
     * request, and the failure paths lower it again.
     */
    private int pageNoNum = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tv_pay_history);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llTitle.tvTitle.setText("缴费历史");
        initAdapter();
        getData();
    }

    private void initAdapter(){
        // Binds one payment record per row. The audit status values "1", "0" and "2" choose the
        // status icon, and only "2" shows the failure line with the audit remark appended; any
        // other value leaves both views as the reused row last had them.
        adapter = new BaseQuickAdapter<TvPayHistoryBean.TvPayHistoryData, BaseViewHolder>(R.layout.item_tvpay_history, list) {
            @Override
            protected void convert(BaseViewHolder helper, TvPayHistoryBean.TvPayHistoryData item) {
                if (item.getAuditStatus().equals("1")){
                    helper.setVisible(R.id.tv_pay_fail, View.INVISIBLE);
                    helper.setImageResource(R.id.iv_pay_type, R.mipmap.tv_pay_s);
                }else if(item.getAuditStatus().equals("0")){
                    helper.setVisible(R.id.tv_pay_fail, View.INVISIBLE);
                    helper.setImageResource(R.id.iv_pay_type, R.mipmap.tv_pay_n);
                }else if(item.getAuditStatus().equals("2")){
                    helper.setImageResource(R.id.iv_pay_type, R.mipmap.pay_fail);
                    helper.setVisible(R.id.tv_pay_fail, View.VISIBLE);
                    helper.setText(R.id.tv_pay_fail, "缴费失败："+ item.getAuditRemark());
                }
                helper.setText(R.id.tv_time, item.getCreateTime());
                helper.setText(R.id.tv_card_num, "缴费卡号："+item.getCardNumber());
                helper.setText(R.id.tv_name, "姓名："+item.getUsername());
                helper.setText(R.id.tv_phone, "联系电话："+item.getPhone());
                helper.setText(R.id.tv_pay_num, "缴费金额："+item.getMoneyNum());
                helper.setText(R.id.tv_card_num, "缴费卡号："+item.getCardNumber());
                // The invoice button opens the invoice image in MyBigphotoActivity under the "img"
                // key; a record with an empty or null invoice only shows a toast.
                helper.setOnClickListener(R.id.tv_fapiao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getInvoice())){
                            FToast.show(mContext, "暂无发票");
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putString("img", item.getInvoice());
                            startActivitys(mContext, MyBigphotoActivity.class, bundle);
                        }

                    }
                });

            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        binding.rvHistory.setLayoutManager(linearLayoutManager);
        binding.rvHistory.setAdapter(adapter);
        // Shows the spinner for the first load started from onCreate; both request callbacks turn
        // it off.
        binding.srlHistory.setRefreshing(true);
        binding.srlHistory.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess clear the list before adding the fresh
                // rows.
                pageNoNum = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so getData sends the next page; both failure paths
                // undo this.
                pageNoNum++;
                getData();
            }
        });
    }

    /**
     * 获取缴费历史
     */
    private void getData() {
        // Requests page pageNoNum with a fixed size of 10; the response carries that page's rows
        // plus a total used to detect the last page.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.tvPayList, map);
        finalOkGo.request(okBase, new Callback<TvPayHistoryBean>() {
            @Override
            public void onSuccess(TvPayHistoryBean tvPayHistoryBean) {
                // Only page 1 clears the list, before the code check; an error code shows it
                // emptied. Later pages append to what is already shown.
                if (pageNoNum == 1)
                    list.clear();
                if (tvPayHistoryBean.getCode() == 1) {
                    list.addAll(tvPayHistoryBean.getList());
                    adapter.setNewData(list);
                    // The end is found by comparing the accumulated count with the server total.
                    // With a total of 23, the pages leave 10, 20, then 23 rows, and only the third
                    // matches, so load-more is switched off. If the counts never match exactly,
                    // load-more stays enabled.
                    if (list.size() == tvPayHistoryBean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, tvPayHistoryBean.getMsg());
                    adapter.notifyDataSetChanged();
                    // Stepping back makes the next load-more ask for the same page again: a page 3
                    // that returns an error code puts pageNoNum back to 2, and the next scroll
                    // requests 3 once more.
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.srlHistory.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlHistory.setRefreshing(false);
                // Same rollback as the error-code branch, so a network failure can be retried by
                // scrolling again; the list itself is left untouched.
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);
    }
}
