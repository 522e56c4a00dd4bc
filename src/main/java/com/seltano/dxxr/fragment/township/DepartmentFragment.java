/*
 * Shows the child columns of the column whose id arrives as the "code" argument, in a three-column
 * grid. getColumn reads that argument, asks the column list API for its children and swaps the
 * whole adapter list on success. It runs from lazyLoadData and again on each swipe-to-refresh.
 * Tapping a cell opens CountryDetailActivity with that item's id, name, image url, description and
 * subscription status. initAdapter uses the binding's views, so it has to run after the layout is
 * inflated in onCreateView.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.CountryDetailActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.databinding.FragmentDepartmentBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.view.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 机关
 */
public class DepartmentFragment extends BaseFragment {
	FragmentDepartmentBinding binding;
	/**
	 * Backs the adapter, but on a successful response it is replaced by the server's list rather
	 * than filled in place.
	 */
	private List<ColumnBean.ColumnData> list = new ArrayList<>();
	private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> adapter;

	/**
	 * The code is kept in the fragment arguments, so getColumn reads it again on each request,
	 * including refreshes.
	 */
	public static DepartmentFragment newInstance(String code) {
		DepartmentFragment fragment = new DepartmentFragment();
		Bundle bundle = new Bundle();
		bundle.putString("code", code);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_department, container, false);
		// Must follow the inflate call above, because initAdapter reaches the RecyclerView and
		// refresh layout through binding.
		initAdapter();
		return binding.getRoot();
	}

	@Override
	protected void lazyLoadData() {
		getColumn();
	}

	private void initAdapter() {
		adapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_town_ship, list) {

			@Override
			protected void convert(BaseViewHolder holder, final ColumnBean.ColumnData item) {
				holder.setText(R.id.tv_title, item.getName());
				// The image load is skipped when the url is null or empty, so such items show only
				// their title.
				if (!TextUtils.isEmpty(item.getUrl())) {
					GlideUtil.intoDefault(mContext, item.getUrl(), holder.getView(R.id.iv_headSrc));
				}
				holder.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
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
		// The guard keeps one divider decoration if this setup runs again on the same
		// RecyclerView, so the 36-unit dividers are not added twice.
		if (binding.rvDepartment.getItemDecorationCount() == 0) {
			binding.rvDepartment.addItemDecoration(
					new GridDividerItemDecoration(36, getResources().getColor(R.color.line_color)));
		}
		// With a span count of 3, items fill rows left to right, three per row.
		binding.rvDepartment.setLayoutManager(new GridLayoutManager(mContext, 3));
		binding.rvDepartment.setAdapter(adapter);
		binding.srlDepart.setColorSchemeColors(getResources().getColor(R.color.theme_color));
		binding.srlDepart.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getColumn();
			}
		});
	}

	/**
	 * 获取栏目信息
	 */
	private void getColumn() {
		// Without arguments the code is null, and null is sent as parentColumnId.
		String code = getArguments() != null ? getArguments().getString("code") : null;
		HashMap<String, Object> params = new HashMap<>();
		params.put("parentColumnId", code);
		OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.columnList, params);
		finalOkGo.request(okBase, new Callback<ColumnBean>() {
			@Override
			public void onSuccess(ColumnBean data) {
				// Only code 1 is treated as success; any other code shows the server's message,
				// and the refresh spinner is stopped in both cases.
				if (data.getCode() == 1) {
					list = data.getList();
					adapter.setNewData(list);
				} else {
					FToast.show(mContext, data.getMsg());
				}
				binding.srlDepart.setRefreshing(false);
			}
		}, false);


	}
}
