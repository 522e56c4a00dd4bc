/*
 * Binds the item_my_coupons layout: a LinearLayout root whose thirteen required descendants, one
 * ImageView, six LinearLayouts and six TextViews, are each located by id and exposed as final
 * fields. Callers get an instance only through inflate or bind, because the constructor is
 * private. inflate always routes through bind, so a layout missing any of these ids fails
 * immediately, not later when a field is used. No field aliases the root; each is a separate
 * lookup.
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

public final class ItemMyCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llDescribe;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llUseRules;

  @NonNull
  public final TextView tvClassifyName;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStoreName;

  private ItemMyCouponsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout llDescribe, @NonNull LinearLayout llItem, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llUseRules, @NonNull TextView tvClassifyName,
      @NonNull TextView tvDescribe, @NonNull TextView tvMoney, @NonNull TextView tvServiceTime,
      @NonNull TextView tvStatus, @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.iv = iv;
    this.llDescribe = llDescribe;
    this.llItem = llItem;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llStatus = llStatus;
    this.llUseRules = llUseRules;
    this.tvClassifyName = tvClassifyName;
    this.tvDescribe = tvDescribe;
    this.tvMoney = tvMoney;
    this.tvServiceTime = tvServiceTime;
    this.tvStatus = tvStatus;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind. It is distinct from llItem and the other
    // LinearLayout fields, which are found by id beneath it.
    return rootView;
  }

  @NonNull
  public static ItemMyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the result gets no parent-derived layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the item's own top view and never the parent.
    // The flag below decides attachment separately.
    View root = inflater.inflate(R.layout.item_my_coupons, parent, false);
    if (attachToParent) {
      // The flag must be false when parent is null, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the same order as the constructor parameters. Whichever id is missing
      // first in this sequence is the one reported, even if several are missing.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Each following step overwrites id before searching. That keeps id equal to the id that
      // failed when the block is left early.
      id = R.id.ll_describe;
      LinearLayout llDescribe = ViewBindings.findChildViewById(rootView, id);
      if (llDescribe == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_use_rules;
      LinearLayout llUseRules = ViewBindings.findChildViewById(rootView, id);
      if (llUseRules == null) {
        break missingId;
      }

      id = R.id.tv_classify_name;
      TextView tvClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyName == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // The cast happens only after all thirteen lookups succeed. A non-LinearLayout root
      // therefore throws ClassCastException, and only when every child was found.
      return new ItemMyCouponsBinding((LinearLayout) rootView, iv, llDescribe, llItem, llLeft,
          llRight, llStatus, llUseRules, tvClassifyName, tvDescribe, tvMoney, tvServiceTime,
          tvStatus, tvStoreName);
    }
    // Example: iv through tv_money are all present but tv_service_time is absent. Then id is
    // R.id.tv_service_time, and the thrown message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
