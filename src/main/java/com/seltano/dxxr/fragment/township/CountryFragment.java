/*
 * Shows the child columns of one parent column as a three-wide grid of name and image, and opens a
 * detail screen for the tapped cell. The view and adapter are set up in onCreateView. getColumn
 * then loads the data, first from lazyLoadData and later from pull-to-refresh. Every successful
 * reply swaps in the full list, with no pages to track, and every reply or failure ends the
 * refresh animation.
 */
package com.seltano.dxxr.fragment.township;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.CountryDetailActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.databinding.FragmentCountryBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.view.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 乡镇: the township accounts (children of column 251) in a grid, as DepartmentFragment shows
 * its accounts; a tap opens the account in CountryDetailActivity.
 */
public class CountryFragment extends BaseFragment {
	/**
	 * Assigned in onCreateView, and read later by the network callbacks to stop the spinner.
	 */
	FragmentCountryBinding binding;
	/**
	 * Starts empty as the adapter's backing data. A successful load points it at the server's
	 * list.
	 */
	private List<ColumnBean.ColumnData> list = new ArrayList<>();
	private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> adapter;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The root is not attached here, because the container the fragment lives in adds the
		// returned view.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_country, container, false);
		// Depends on the binding from the line above for rvCountry and srlCountry.
		initAdapter();
		return binding.getRoot();
	}

	@Override
	protected void lazyLoadData() {
		// Only the first load happens here. Later loads come from pulling the list down.
		getColumn();
	}

	private void initAdapter() {
		adapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_town_ship, list) {
			@Override
			protected void convert(BaseViewHolder holder, final ColumnBean.ColumnData item) {
				holder.setText(R.id.tv_title, item.getName());
				// Skips image loading when the URL is null or empty.
				if (!TextUtils.isEmpty(item.getUrl())) {
					GlideUtil.intoDefault(mContext, item.getUrl(), holder.getView(R.id.iv_headSrc));
				}
				holder.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// These extras match those BusinessFragment sends, so the detail screen
						// reads one set of keys from either grid.
						Bundle bundle = new Bundle();
						bundle.putString("infoId", item.getId());
						bundle.putString("name", item.getName());
						bundle.putString("imgurl", item.getUrl());
						bundle.putString("content", item.getMetaDescription());
						bundle.putString("sub_status", item.getSubscriptionidStatus());
						startActivitys(mContext, CountryDetailActivity.class, bundle);
					}
				});
			}
		};
		// Draws line-colored dividers between the cells of the grid set up on the next line.
		binding.rvCountry.addItemDecoration(new GridDividerItemDecoration(36, getResources().getColor(R.color.line_color)));
		binding.rvCountry.setLayoutManager(new GridLayoutManager(mContext, 3));
		binding.rvCountry.setAdapter(adapter);
		binding.srlCountry.setColorSchemeColors(getResources().getColor(R.color.theme_color));
		// Pull-to-refresh repeats the whole request, and the reply replaces the data.
		binding.srlCountry.setOnRefreshListener(this::getColumn);
	}

	private void getColumn() {
		HashMap<String, Object> params = new HashMap<>();
		// Column 251 is the parent whose children fill this grid. BusinessFragment's copy of this
		// request uses 253.
		params.put("parentColumnId", "251");
		OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.columnList, params);
		// false here means no blocking loading dialog, since the refresh spinner is the progress
		// cue.
		finalOkGo.request(okBase, new Callback<ColumnBean>() {
			@Override
			public void onSuccess(ColumnBean data) {
				// Only code 1 updates the grid. Otherwise the server's msg is toasted and the old
				// items stay.
				if (data.getCode() == 1) {
					// No paging, so taking the new list whole avoids duplicates on refresh.
					list = data.getList();
					adapter.setNewData(list);
				} else {
					FToast.show(mContext, data.getMsg());
				}
				// Runs on both outcomes of the code check.
				binding.srlCountry.setRefreshing(false);
			}

			@Override
			public void onFailed(ErrorInfo errorInfo) {
				// The base onFailed only logs, so no toast is shown here.
				super.onFailed(errorInfo);
				binding.srlCountry.setRefreshing(false);
			}
		}, false);
	}
}
