/*
 * Turns the item_shot layout into typed view references. The inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and delegate to bind. bind resolves nine children
 * by id one after another and aborts at the first absent one with the resource name in the
 * message. On success it builds an instance in which llOpen and the root are the same
 * LinearLayout, next to ten typed children.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;
import com.seltano.dxxr.view.CircleImageView;

public final class ItemShotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so bind's lookup must find that class under iv_headSrc. A view of
   * another type under that id fails when the found view is assigned to this variable.
   */
  @NonNull
  public final CircleImageView ivHeadSrc;

  @NonNull
  public final ImageView ivTypeVideo;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llImgList;

  /**
   * Holds the same object as rootView, because bind reuses the cast root here.
   */
  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llUser;

  /**
   * Declared as FrameLayout, matching the type bind expects for the view with id rl_video.
   */
  @NonNull
  public final FrameLayout rlVideo;

  @NonNull
  public final TextView tvImgNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ItemShotBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivHeadSrc,
      @NonNull ImageView ivTypeVideo, @NonNull ImageView ivVideo, @NonNull LinearLayout llImgList,
      @NonNull LinearLayout llOpen, @NonNull LinearLayout llUser, @NonNull FrameLayout rlVideo,
      @NonNull TextView tvImgNum, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHeadSrc = ivHeadSrc;
    this.ivTypeVideo = ivTypeVideo;
    this.ivVideo = ivVideo;
    this.llImgList = llImgList;
    this.llOpen = llOpen;
    this.llUser = llUser;
    this.rlVideo = rlVideo;
    this.tvImgNum = tvImgNum;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent only shapes the root's layout params. Attaching happens on the next line when
    // asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShotBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // The lookup order is iv_headSrc, iv_type_video, iv_video, ll_img_list, ll_user, rl_video,
    // tv_img_num, tv_name, tv_title. For example, if both ll_user and tv_name are absent, the
    // error names ll_user.
    missingId: {
      id = R.id.iv_headSrc;
      CircleImageView ivHeadSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadSrc == null) {
        break missingId;
      }

      id = R.id.iv_type_video;
      ImageView ivTypeVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeVideo == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_img_list;
      LinearLayout llImgList = ViewBindings.findChildViewById(rootView, id);
      if (llImgList == null) {
        break missingId;
      }

      // This line needs no lookup, so id still holds ll_img_list. A non-LinearLayout root throws
      // ClassCastException rather than the missing-view error.
      LinearLayout llOpen = (LinearLayout) rootView;

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rl_video;
      FrameLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_img_num;
      TextView tvImgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImgNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, and it is the same object stored as
      // llOpen.
      return new ItemShotBinding((LinearLayout) rootView, ivHeadSrc, ivTypeVideo, ivVideo,
          llImgList, llOpen, llUser, rlVideo, tvImgNum, tvName, tvTitle);
    }
    // id holds the first id whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
