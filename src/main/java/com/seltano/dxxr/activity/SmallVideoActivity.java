/*
 * Plays one column's videos as a vertical pager; the column id comes from the "infoId" extra and
 * the title from "name". The whole column is fetched in a single request and wrapped in a
 * PagerSnapHelperAdapter sized to the RecyclerView. The lifecycle callbacks resume, pause and
 * release the videos on screen through SmallVideoActivity2.eachVideo.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.seltano.dxxr.R;
import com.seltano.dxxr.adapter.PagerSnapHelperAdapter;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivitySmallVideoBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 短视频 column ("infoId", titled "name"): its videos one per page, as on the short-video tab.
 */
public class SmallVideoActivity extends BaseActivity {
    ActivitySmallVideoBinding binding;
    private ArrayList<NewBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_small_video);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText(getIntent().getStringExtra("name"));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rvVideo.setLayoutManager(new LinearLayoutManager(mContext));
        // PagerSnapHelper makes each fling settle on exactly one item, so with items as large as
        // the list, one video fills the view at a time.
        new PagerSnapHelper().attachToRecyclerView(binding.rvVideo);
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nodeId", getIntent().getStringExtra("infoId"));
        // Page 1 with a size of Integer.MAX_VALUE asks for every item at once, which is why this
        // screen has no load-more.
        map.put("pageNoNum", 1);
        map.put("pageSizeNum", Integer.MAX_VALUE);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map), new Callback<NewData>() {
            @Override
            public void onSuccess(NewData bean) {
                if (bean.getCode() == 1) {
                    // Items are appended without clearing; getData() is called only once, from
                    // onCreate, so the list starts empty.
                    list.addAll(bean.getList());
                    // Each page fills the list's area, laid out by now.
                    binding.rvVideo.setAdapter(new PagerSnapHelperAdapter(list, binding.rvVideo.getWidth(),
                            binding.rvVideo.getHeight(), mContext));
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the data arrives the list has no children, so these calls do nothing until pages
        // exist.
        SmallVideoActivity2.eachVideo(binding.rvVideo, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmallVideoActivity2.eachVideo(binding.rvVideo, 1);
    }

    @Override
    protected void onDestroy() {
        // The players are released before super.onDestroy(), while the binding and its child views
        // are still in place.
        SmallVideoActivity2.eachVideo(binding.rvVideo, 2);
        super.onDestroy();
    }
}
