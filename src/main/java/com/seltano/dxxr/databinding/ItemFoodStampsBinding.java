/*
 * Wraps the item_food_stamps layout, exposing its LinearLayout root, which also appears as llFood,
 * and six views found by id beneath it. Callers get an instance from inflate, which creates the
 * tree and delegates to bind, or from bind on an existing tree. bind checks each required view in
 * a fixed sequence. The first absent view ends the block, and the shared id variable then carries
 * that view's identifier into the exception message, so later views are never checked.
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

public final class ItemFoodStampsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreferential;

  /**
   * Refers to the root LinearLayout itself, not a separate child; getRoot() returns the same
   * object.
   */
  @NonNull
  public final LinearLayout llFood;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvReceiveStatus;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreProduct;

  private ItemFoodStampsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPreferential, @NonNull LinearLayout llFood,
      @NonNull TextView tvDescribe, @NonNull TextView tvReceiveStatus,
      @NonNull TextView tvServiceTime, @NonNull TextView tvStoreName,
      @NonNull TextView tvStoreProduct) {
    this.rootView = rootView;
    this.ivPreferential = ivPreferential;
    this.llFood = llFood;
    this.tvDescribe = tvDescribe;
    this.tvReceiveStatus = tvReceiveStatus;
    this.tvServiceTime = tvServiceTime;
    this.tvStoreName = tvStoreName;
    this.tvStoreProduct = tvStoreProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodStampsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodStampsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines LayoutParams here; attaching happens just below, and a true flag
    // with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_food_stamps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodStampsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and its ID is reported.
    int id;
    // Each step sets id before its lookup, which is what lets the code after the block report the
    // failing view.
    missingId: {
      id = R.id.iv_preferential;
      ImageView ivPreferential = ViewBindings.findChildViewById(rootView, id);
      if (ivPreferential == null) {
        break missingId;
      }

      // A non-LinearLayout root gets past the iv_preferential lookup and then fails with
      // ClassCastException at this cast.
      LinearLayout llFood = (LinearLayout) rootView;

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_receive_status;
      TextView tvReceiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // The resource name here mixes camel case with underscores, unlike its neighbours, so
      // renaming it in the layout must keep this reference in step.
      id = R.id.tv_storeName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // Example: with tv_service_time and tv_store_product both absent, the block exits at
      // tv_service_time, and only that identifier reaches the exception.
      id = R.id.tv_store_product;
      TextView tvStoreProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProduct == null) {
        break missingId;
      }

      return new ItemFoodStampsBinding((LinearLayout) rootView, ivPreferential, llFood, tvDescribe,
          tvReceiveStatus, tvServiceTime, tvStoreName, tvStoreProduct);
    }
    // getResourceName returns the package-qualified name, giving a message ending in the package,
    // type and entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
