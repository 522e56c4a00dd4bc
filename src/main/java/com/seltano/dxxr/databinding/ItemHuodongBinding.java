/*
 * Binds the item_huodong layout, a LinearLayout root holding an image and five TextViews for
 * address, people count, time, title and type. The root is also exposed as llOpen. The inflate
 * overloads create the root and pass it to bind. bind searches the six children in field order,
 * stops at the first one absent, and reports it by resource name. No binding exists unless every
 * lookup has succeeded.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;

public final class ItemHuodongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHuodong;

  /**
   * This is the root itself, not a nested layout. Settings applied to it affect the entire item.
   */
  @NonNull
  public final LinearLayout llOpen;

  /**
   * The field name follows the generated ID, tv_adress, exactly. Renaming the ID in the layout
   * renames this field.
   */
  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvPeoNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * The argument order matches field order. Only bind calls this constructor, after every value
   * has been checked non-null.
   */
  private ItemHuodongBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHuodong,
      @NonNull LinearLayout llOpen, @NonNull TextView tvAdress, @NonNull TextView tvPeoNum,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivHuodong = ivHuodong;
    this.llOpen = llOpen;
    this.tvAdress = tvAdress;
    this.tvPeoNum = tvPeoNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHuodongBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the item root. The parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_huodong, parent, false);
    if (attachToParent) {
      // This uses parent directly, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHuodongBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_huodong;
      ImageView ivHuodong = ViewBindings.findChildViewById(rootView, id);
      if (ivHuodong == null) {
        break missingId;
      }

      // This cast of the root sits between the lookups. It cannot fail as a missing view, but it
      // throws ClassCastException for a non-LinearLayout root before tv_adress is searched.
      LinearLayout llOpen = (LinearLayout) rootView;

      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      // Each step first overwrites id, so that a break reports the view just tried. For example,
      // if tv_peo_num is absent, the remaining three TextViews are never searched, and the error
      // names tv_peo_num.
      id = R.id.tv_peo_num;
      TextView tvPeoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeoNum == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast here is the same one already made for llOpen, so both fields point to the same
      // root.
      return new ItemHuodongBinding((LinearLayout) rootView, ivHuodong, llOpen, tvAdress, tvPeoNum,
          tvTime, tvTitle, tvType);
    }
    // getResourceName gives the package:id/name form of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
