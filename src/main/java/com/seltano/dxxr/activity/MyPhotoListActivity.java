/*
 * Shows a swipeable pager of the ImgsBean items passed in the "img" extra, opening at
 * "currentPosition" and keeping a 1-based "n/total" counter up to date as pages change.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.seltano.dxxr.R;
import com.seltano.dxxr.adapter.MyImageAdapter;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ImgsBean;
import com.seltano.dxxr.databinding.ActivityMyPhotoListBinding;

import java.util.ArrayList;

/**
 * Photo viewer: swipes through the "img" list, starting at "currentPosition", with a n/total
 * counter.
 */
public class MyPhotoListActivity extends BaseActivity {
    private ActivityMyPhotoListBinding binding;
    private ArrayList<ImgsBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_photo_list);
        GoneStatus();
        list = getIntent().getParcelableArrayListExtra("img");
        // A missing extra becomes an empty list, so the adapter and the size() calls below do not
        // get null.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The start page defaults to 0, the first image, when the extra is absent.
        int position = getIntent().getIntExtra("currentPosition", 0);
        binding.vpPhoto.setAdapter(new MyImageAdapter(list, mContext));
        binding.vpPhoto.setCurrentItem(position);
        // The counter is 1-based. Position 0 of 5 images reads "1/5", and the listener below
        // recomputes it on each page change.
        binding.tvNum.setText((position + 1) + "/" + list.size());
        binding.vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.tvNum.setText((position + 1) + "/" + list.size());
            }
        });
    }
}
