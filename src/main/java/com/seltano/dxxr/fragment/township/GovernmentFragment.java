/*
 * Drives two linked lists of columns. The upper list holds the townships under parent column
 * "568", and the lower list holds the children of whichever township is checked. getColumn serves
 * both lists, and its type argument ("country" or "cun") picks which list a response fills. The
 * order is: lazyLoadData loads the townships, the success handler calls setcheck(0), and setcheck
 * both marks the first item and requests its children. Tapping a township repeats that selection.
 * Tapping a child opens VillageNewsActivity with its name, its id and type "government".
 */
package com.seltano.dxxr.fragment.township;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.VillageNewsActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.databinding.FragmentTownshipGovernmentBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 乡镇政府
 */

public class GovernmentFragment extends BaseFragment {
	FragmentTownshipGovernmentBinding binding;
	/**
	 * Each item's check flag drives the indicator and title color; after setcheck at most one item
	 * is checked.
	 */
	private List<ColumnBean.ColumnData> listCountry = new ArrayList<>();
	/**
	 * Emptied at the start of every getColumn call, before the request is sent.
	 */
	private List<ColumnBean.ColumnData> listCun = new ArrayList<>();
	private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> countryAdapter;
	private BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder> cunAdapter;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_township_government, container, false);
		initAdapter();
		return binding.getRoot();
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		countryAdapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_country, listCountry) {

			@Override
			protected void convert(final BaseViewHolder helper, ColumnBean.ColumnData item) {
				helper.setText(R.id.tv_title, item.getName());
				// INVISIBLE rather than GONE keeps the indicator's space, so titles line up
				// whether or not a row is checked.
				helper.setVisible(R.id.view_check, item.isCheck() ? View.VISIBLE : View.INVISIBLE);
				helper.setTextColor(R.id.tv_title, item.isCheck() ?
						getResources().getColor(R.color.theme_color) :
						getResources().getColor(R.color.black_font));
				helper.setOnClickListener(R.id.rl_open, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read when the tap happens rather than captured at bind
						// time, so it matches the row's current place in the list.
						setcheck(helper.getAdapterPosition());
					}
				});
			}
		};
		binding.rvCountry.setLayoutManager(new LinearLayoutManager(mContext));
		binding.rvCountry.setAdapter(countryAdapter);
		cunAdapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_department, listCun) {

			@Override
			protected void convert(BaseViewHolder holder, final ColumnBean.ColumnData item) {
				holder.setText(R.id.tv_title, item.getName());
				holder.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("name", item.getName());
						bundle.putString("infoId", item.getId());
						bundle.putString("type", "government");
						startActivitys(mContext, VillageNewsActivity.class, bundle);
					}
				});
			}
		};
		binding.rvCountryCun.setLayoutManager(new LinearLayoutManager(mContext));
		binding.rvCountryCun.setAdapter(cunAdapter);
	}

	@Override
	protected void lazyLoadData() {
		// Only the township list is loaded here; the child list follows once the response
		// auto-selects the first township.
		getColumn("568", "country");
	}

	/**
	 * 选中内容
	 */
	private void setcheck(int position) {
		// Checks the item at position, unchecks all others, and requests children for the checked
		// one. For example, position 2 in a list of 4 unchecks items 0, 1 and 3 and sends one
		// request with item 2's id. An empty list or an out-of-range position checks nothing and
		// sends no request.
		for (int i = 0; i < listCountry.size(); i++) {
			if (position == i) {
				listCountry.get(i).setCheck(true);
				getColumn(listCountry.get(position).getId(), "cun");
			} else {
				listCountry.get(i).setCheck(false);
			}
		}
		countryAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取栏目信息
	 */
	private void getColumn(String code, final String type) {
		// The lower list is emptied even when townships are loaded, so children of a previous
		// selection never stay on screen while a new request is pending.
		listCun.clear();
		cunAdapter.notifyDataSetChanged();
		HashMap<String, Object> params = new HashMap<>();
		params.put("parentColumnId", code);
		OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.columnList, params);
		finalOkGo.request(okBase, new Callback<ColumnBean>() {
			@Override
			public void onSuccess(ColumnBean data) {
				if (data.getCode() == 1) {
					if ("country".equals(type)) {
						// The new township list replaces the old one, and its first item is
						// selected at once; that selection starts the request for its children.
						listCountry = data.getList();
						setcheck(0);
						countryAdapter.setNewData(listCountry);
					} else {
						listCun = data.getList();
						cunAdapter.setNewData(listCun);
					}

				} else {
					// A non-1 code shows the server message and leaves both lists as they are.
					FToast.show(mContext, data.getMsg());
				}
			}
		}, false);
	}
}
