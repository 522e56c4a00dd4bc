/*
 * Inflates or wraps the item_coupon layout and holds its LinearLayout root together with the
 * ImageView found beneath it under iv_coupon. Both inflate overloads build the view tree and then
 * pass it to bind. Callers that already have the tree call bind directly. Only bind looks up the
 * child, and it fails with an exception when the child is absent.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoupon;

  private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoupon) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no ViewGroup to become LayoutParams
    // for, so the returned root carries none.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view afterwards lets the parent shape the
    // LayoutParams without attaching the view twice. attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemCouponBinding((LinearLayout) rootView, ivCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
