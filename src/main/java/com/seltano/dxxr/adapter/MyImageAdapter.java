/*
 * Pages through ImgsBean images in a ViewPager, creating one ImageView per page on demand and
 * removing it when the pager drops that page.
 */
package com.seltano.dxxr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.seltano.dxxr.bean.ImgsBean;
import com.seltano.dxxr.util.GlideUtil;

import java.util.List;

/**
 * An album's pictures, one full page each, for the photo pager of an article.
 */
public class MyImageAdapter extends PagerAdapter {
    private final List<ImgsBean> images;
    private final Context context;

    public MyImageAdapter(List<ImgsBean> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh view per page: FIT_CENTER shows the whole picture scaled inside the page, and
        // GlideUtil loads the image address into it.
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.intoDefault(context, images.get(position).getImage(), image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is the page key: isViewFromObject matches it by identity, and
        // destroyItem casts it back to View to remove it.
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
