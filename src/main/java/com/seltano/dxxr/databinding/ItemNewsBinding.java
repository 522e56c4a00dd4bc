/*
 * Binds the item_news layout: twelve required views (three ImageViews, three LinearLayouts, a
 * RelativeLayout, a RecyclerView and four TextViews) under a LinearLayout root. inflate creates
 * the tree and passes its root to bind. bind finds each child by id in declaration order and
 * either returns a fully populated binding or throws on the first gap. No field is the root
 * itself, and none is optional, so a layout variant lacking any of these ids cannot be bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llCancelColloge;

  @NonNull
  public final LinearLayout llImgList;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final RelativeLayout rlImg;

  /**
   * Exposed as a plain RecyclerView; this binding sets neither an adapter nor a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvImgNum;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivImg, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llCancelColloge, @NonNull LinearLayout llImgList,
      @NonNull LinearLayout llOpen, @NonNull RelativeLayout rlImg, @NonNull RecyclerView rvImg,
      @NonNull TextView tvImgNum, @NonNull TextView tvSource, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivImg = ivImg;
    this.ivVideo = ivVideo;
    this.llCancelColloge = llCancelColloge;
    this.llImgList = llImgList;
    this.llOpen = llOpen;
    this.rlImg = rlImg;
    this.rvImg = rvImg;
    this.tvImgNum = tvImgNum;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the LinearLayout cast from the view given to bind. It is the whole item, not one of
    // the id-based fields.
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the item root, which is what bind must
    // receive. parent, if any, only sets layout params.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are tried in this fixed order, from iv_cancel to tv_title. The first null ends the
      // block, and later ids are never searched.
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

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

      // Each step writes id before searching. If this lookup fails, the exception names
      // ll_cancel_colloge, not the previous id.
      id = R.id.ll_cancel_colloge;
      LinearLayout llCancelColloge = ViewBindings.findChildViewById(rootView, id);
      if (llCancelColloge == null) {
        break missingId;
      }

      id = R.id.ll_img_list;
      LinearLayout llImgList = ViewBindings.findChildViewById(rootView, id);
      if (llImgList == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all twelve lookups. A root that is not a LinearLayout throws
      // ClassCastException only when every child exists.
      return new ItemNewsBinding((LinearLayout) rootView, ivCancel, ivImg, ivVideo, llCancelColloge,
          llImgList, llOpen, rlImg, rvImg, tvImgNum, tvSource, tvTime, tvTitle);
    }
    // Example: the first seven lookups succeed and rv_img returns null. Then id is R.id.rv_img,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
