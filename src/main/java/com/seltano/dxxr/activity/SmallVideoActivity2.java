/*
 * Shows the short-video tab's whole list as full-screen pages and opens it at the item that was
 * tapped. The adapter is created up front with the display size and an empty list; getData()
 * fetches the whole node in one request, refills the list and scrolls to the "position" extra. The
 * static eachVideo walks the RecyclerView's current children and resumes, pauses or releases each
 * VideoView. This activity and SmallVideoActivity both call it from their lifecycle callbacks.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.dxxr.R;
import com.seltano.dxxr.adapter.PagerSnapHelperAdapter;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivitySmallVideoListBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The short-video tab's list (node 650 in the tab's order "sequence"), one full-screen video per
 * page, opened at the tapped "position".
 */
public class SmallVideoActivity2 extends BaseActivity {
    ActivitySmallVideoListBinding binding;
    private ArrayList<NewBean> list = new ArrayList<>();
    private PagerSnapHelperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_small_video_list);
        GoneStatus();
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sized from the display metrics, so unlike SmallVideoActivity the adapter can be built
        // before the list is laid out.
        adapter = new PagerSnapHelperAdapter(list, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels, mContext);
        binding.rvVideo.setLayoutManager(new LinearLayoutManager(mContext));
        new PagerSnapHelper().attachToRecyclerView(binding.rvVideo);
        binding.rvVideo.setAdapter(adapter);
        // When the extras are missing, position defaults to 0 and sequence to null.
        getData(getIntent().getIntExtra("position", 0), getIntent().getStringExtra("sequence"));
    }

    // Same request as the tab, so positions match.
    private void getData(final int position, String sequence) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("nodeId", "650");
        params.put("sequence", sequence);
        params.put("pageNoNum", 1);
        // A page size of Integer.MAX_VALUE loads the whole node in one request, so the tapped
        // index can be reached directly.
        params.put("pageSizeNum", Integer.MAX_VALUE);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, params), new Callback<NewData>() {
            @Override
            public void onSuccess(NewData data) {
                if (data.getCode() == 1) {
                    list.clear();
                    list.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                    // A position past the end of the returned list, for example 7 when only 5
                    // items come back, leaves the list at its first item instead of scrolling.
                    if (position < list.size()) {
                        binding.rvVideo.scrollToPosition(position);
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                }
            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        eachVideo(binding.rvVideo, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eachVideo(binding.rvVideo, 1);
    }

    @Override
    protected void onDestroy() {
        eachVideo(binding.rvVideo, 2);
        super.onDestroy();
    }

    // 0 resume, 1 pause, 2 release the videos of the pages on screen.
    static void eachVideo(RecyclerView rv, int op) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The player is looked up by id inside each child, and a child without one is skipped.
            VideoView v = rv.getChildAt(i).findViewById(R.id.video);
            if (v == null) {
                continue;
            }
            if (op == 0) {
                v.resume();
            } else if (op == 1) {
                v.pause();
            } else {
                v.release();
            }
        }
    }
}
