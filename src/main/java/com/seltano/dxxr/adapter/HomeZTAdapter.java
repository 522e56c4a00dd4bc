/*
 * Supplies looping carousel pages for special topics: each page inflates an item and shows the
 * topic title, with no image load. A tap passes the SpecialBean.SpecialData entry to the listener;
 * update swaps the list and notifies the base adapter.
 */
package com.seltano.dxxr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.seltano.dxxr.bean.SpecialBean;
import com.seltano.dxxr.databinding.ItemHomeZtBinding;

import java.util.List;

/**
 * The home page's carousel of special topics: one titled page per topic; a tap hands the topic to
 * the listener.
 */
public class HomeZTAdapter extends LoopPagerAdapter {
    private final Context context;
    /**
     * Must be non-null; getRealCount returns its size, so an empty list yields zero pages.
     */
    private List<SpecialBean.SpecialData> list;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onClick(SpecialBean.SpecialData data);
    }

    public HomeZTAdapter(RollPagerView viewPager, Context context, List<SpecialBean.SpecialData> list) {
        super(viewPager);
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListerner(ItemClickListener listener) {
        this.listener = listener;
    }

    public void update(List<SpecialBean.SpecialData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Final so the anonymous click handler can capture this page's entry.
        final SpecialBean.SpecialData data = list.get(position);
        ItemHomeZtBinding item = ItemHomeZtBinding.inflate(LayoutInflater.from(context), container, false);
        item.tvTitle.setText(data.getTitle());
        item.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so it does not matter whether the
                // listener was registered before or after the page was created.
                if (listener != null) {
                    listener.onClick(data);
                }
            }
        });
        return item.getRoot();
    }

    @Override
    public int getRealCount() {
        return list.size();
    }
}
