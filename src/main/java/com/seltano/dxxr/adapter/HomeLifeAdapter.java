/*
 * Builds looping carousel pages from NewBean articles, each a banner item with a title and, when
 * present, the small image; a tap passes the whole article object to the listener. The list is
 * replaced only through update, which notifies the base adapter to rebuild.
 */
package com.seltano.dxxr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.databinding.ItemHjBannerBinding;
import com.seltano.dxxr.util.GlideUtil;

import java.util.List;

/**
 * The life circle's carousel: picture and title per article; a tap hands the article to the
 * listener.
 */
public class HomeLifeAdapter extends LoopPagerAdapter {
    private final Context context;
    /**
     * Held by reference; it must be non-null because getRealCount and getView read it.
     */
    private List<NewBean> list;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onClick(NewBean bean);
    }

    public HomeLifeAdapter(RollPagerView viewPager, Context context, List<NewBean> list) {
        super(viewPager);
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListerner(ItemClickListener listener) {
        this.listener = listener;
    }

    public void update(List<NewBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Captured as final so the click handler below refers to this page's article.
        final NewBean bean = list.get(position);
        ItemHjBannerBinding item = ItemHjBannerBinding.inflate(LayoutInflater.from(context), container, false);
        item.tvTitle.setText(bean.getTitle());
        // With a null or empty address no load is started.
        if (!TextUtils.isEmpty(bean.getSmallImage())) {
            GlideUtil.intoDefault(context, bean.getSmallImage(), item.ivQw, bean.getId() + "");
        }
        item.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap, so a listener registered later takes effect without
                // rebuilding the pages.
                if (listener != null) {
                    listener.onClick(bean);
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
