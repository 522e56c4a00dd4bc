/*
 * Shows the departments fetched from departList in a swipe-to-refresh list and returns the one the
 * user taps. onCreate builds the adapter over the shared list, hooks pull-to-refresh to getData
 * and starts the first load. Each successful response replaces the list's contents, and every
 * response stops the spinner. A tap puts that row's item in the "data" extra with RESULT_OK and
 * closes the screen, so the caller reads the choice from its activity result.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.DepartBean;
import com.seltano.dxxr.databinding.ActivityChooseDpBinding;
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
 * Lists the departments a complaint can go to; a tap returns the chosen one as the "data" extra.
 */
public class ChooseDpActivity extends BaseActivity {
    private ActivityChooseDpBinding binding;
    private BaseQuickAdapter<DepartBean.DepartData, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter; getData clears and refills this same instance, so the
     * adapter always shows its current contents.
     */
    private List<DepartBean.DepartData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_dp);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("选择部门");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // convert binds each row; item is final so the click listener can put that row's
        // department into the result.
        adapter = new BaseQuickAdapter<DepartBean.DepartData, BaseViewHolder>(R.layout.item_depart, list) {
            @Override
            protected void convert(BaseViewHolder helper, final DepartBean.DepartData item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("data", item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        binding.rvDepart.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvDepart.setAdapter(adapter);
        // The spinner is turned on before the first load so it shows while getData is waiting;
        // both callbacks turn it off.
        binding.srlDepart.setRefreshing(true);
        binding.srlDepart.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlDepart.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // departList takes no query parameters, hence the empty map.
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.departList, new HashMap<String, Object>());
        finalOkGo.request(okBase, new Callback<DepartBean>() {
            @Override
            public void onSuccess(DepartBean bean) {
                // Only code 1 replaces the list; any other code shows the server message and
                // leaves the rows already shown in place.
                if (bean.getCode() == 1) {
                    list.clear();
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                // Runs on both branches, so a refused request does not leave the spinner running.
                binding.srlDepart.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlDepart.setRefreshing(false);
            }
        }, false);
    }
}
