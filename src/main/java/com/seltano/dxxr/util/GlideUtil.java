package com.seltano.dxxr.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.seltano.dxxr.R;

/**
 * Image loading through Glide 3: pictures with a grey placeholder, avatars with the default head
 * image, and round avatars.
 */
public class GlideUtil {

    public static void intoDefault(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.color.line_color).error(R.color.line_color).into(imageView);
    }

    /** key joins the cache key, so the same address is cached separately per item. */
    public static void intoDefault(Context context, String url, ImageView imageView, String key) {
        Glide.with(context).load(url).signature(new StringSignature(String.valueOf(key)))
                .placeholder(R.color.line_color).error(R.color.line_color).into(imageView);
    }

    public static void intoDefault(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void intoHeadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().placeholder(R.mipmap.deafut_head_img)
                .error(R.mipmap.deafut_head_img).into(imageView);
    }

    public static void loadCirclePic(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        drawable.setCircular(true);
                        view.setImageDrawable(drawable);
                    }
                });
    }
}
