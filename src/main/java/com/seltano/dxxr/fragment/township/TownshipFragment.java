/*
 * Hosts three pages (townships, departments and businesses) in a ViewPager tied to a TabLayout.
 * The department page is created for parent column "252". Page titles sit in the static homes
 * list, whose order must match the fragments list because the adapter pairs them by index.
 */
package com.seltano.dxxr.fragment.township;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.seltano.dxxr.R;
import com.seltano.dxxr.adapter.TabFragmentAdapter;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.databinding.FragmentServiceBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 镇
 */
public class TownshipFragment extends BaseFragment {

	/**
	 * Inflates the layout named fragment_service, which holds vpTownship and tabTownship.
	 */
	private FragmentServiceBinding binding;
	TabFragmentAdapter tabFragmentAdapter;
	private List<Fragment> fragments = new ArrayList<>();

	/**
	 * Static, so it is shared by every instance; initAdapter clears and refills it each time a
	 * view is created.
	 */
	public final static List<String> homes = new ArrayList<>();

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service, container, false);
		initAdapter();
		return binding.getRoot();
	}

	/**
	 * Left empty; the pages are set up in onCreateView.
	 */
	@Override
	protected void lazyLoadData() {

	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		// Both lists are cleared first so that a recreated view does not append a second set of
		// pages and titles.
		fragments.clear();
		homes.clear();
		fragments.add(new CountryFragment());
		fragments.add(DepartmentFragment.newInstance("252"));
		fragments.add(new BusinessFragment());
		homes.add("乡镇");
		homes.add("机关");
		homes.add("企业");
		// A limit of 3 covers every other page from any position, so all three pages stay alive
		// while the user switches tabs.
		binding.vpTownship.setOffscreenPageLimit(3);
		tabFragmentAdapter = new TabFragmentAdapter(fragments, homes, getChildFragmentManager(), getActivity());
		binding.vpTownship.setAdapter(tabFragmentAdapter);
		//将TabLayout和ViewPager关联起来。
		binding.tabTownship.setupWithViewPager(binding.vpTownship);
		// The first color is used for unselected tabs and the second for the selected tab.
		binding.tabTownship.setTabTextColors(getResources().getColor(R.color.black_font), getResources().getColor(R.color.theme_color));
	}


}
