/*
 * Shows a fixed grid of the labels 1 to 29 in nine columns, with a back control that closes the
 * screen; nothing is loaded from outside.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityTvseriesBinding;

import java.util.ArrayList;
import java.util.List;

public class TVSeriesActivity extends BaseActivity implements View.OnClickListener {

    private ActivityTvseriesBinding binding;

    /**
     * Backing list for the adapter, filled once in initAdapter before the adapter is created.
     */
    private List<String> list = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tvseries);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        initClick();
        initAdapter();
    }

    private void initAdapter() {
        // Starts at 1 and stops before 30, so 29 labels "1" to "29" are added.
        for (int i = 1; i < 30; i++) {
            list.add("" + i);
        }
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_series, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_series,item);
            }
        };
        // With nine columns, 29 items give three full rows of 9 (27 items) and a fourth row
        // holding "28" and "29".
        GridLayoutManager layout = new GridLayoutManager(mContext,9);
        binding.rvSeries.setLayoutManager(layout);
        binding.rvSeries.setAdapter(adapter);
    }

    private void initClick() {
        binding.llTitle.llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back control is registered here, so any other id falls through with no action.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
