/*
 * Wraps the item_home_news layout, holding its LinearLayout root, which is also exposed as llHome,
 * plus nine views found by id beneath it. Those include two nested containers, one LinearLayout
 * and one RelativeLayout. inflate creates the tree and delegates to bind, and bind works the same
 * on any tree the caller supplies. bind checks the required views in a fixed order and stops at
 * the first absent one. The shared id variable then holds that view's identifier for the
 * NullPointerException message.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;

public final class ItemHomeNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivVideo;

  /**
   * The root itself, not a looked-up child; getRoot() and llHome return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llHome;

  /**
   * Unlike llHome, this is searched for by id beneath the root, so a layout without ll_img_list
   * fails in bind.
   */
  @NonNull
  public final LinearLayout llImgList;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView tvImgNum;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZd;

  private ItemHomeNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivVideo, @NonNull LinearLayout llHome, @NonNull LinearLayout llImgList,
      @NonNull RelativeLayout rlImg, @NonNull TextView tvImgNum, @NonNull TextView tvSource,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvZd) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivVideo = ivVideo;
    this.llHome = llHome;
    this.llImgList = llImgList;
    this.rlImg = rlImg;
    this.tvImgNum = tvImgNum;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvZd = tvZd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's LayoutParams; the addView below does the attaching and
    // throws NullPointerException if the flag is true but parent is null.
    View root = inflater.inflate(R.layout.item_home_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNewsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // A non-LinearLayout root gets through the two image lookups and then fails with
      // ClassCastException at this cast.
      LinearLayout llHome = (LinearLayout) rootView;

      id = R.id.ll_img_list;
      LinearLayout llImgList = ViewBindings.findChildViewById(rootView, id);
      if (llImgList == null) {
        break missingId;
      }

      // The only RelativeLayout required; declaring it as a different container type in the layout
      // makes this assignment fail with ClassCastException inside the lookup.
      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.tv_img_num;
      TextView tvImgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImgNum == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Example: with tv_source and tv_title both absent, the block exits at tv_source, so only
      // that identifier reaches the message.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zd;
      TextView tvZd = ViewBindings.findChildViewById(rootView, id);
      if (tvZd == null) {
        break missingId;
      }

      // llHome and the first argument are the same object, cast twice from rootView.
      return new ItemHomeNewsBinding((LinearLayout) rootView, ivImg, ivVideo, llHome, llImgList,
          rlImg, tvImgNum, tvSource, tvTime, tvTitle, tvZd);
    }
    // getResourceName returns the package-qualified name of the missing view's id, which the
    // message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
