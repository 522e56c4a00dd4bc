/*
 * Wraps the item_department layout, holding its LinearLayout root, three children found by id, and
 * the root again as llOpen. inflate produces the tree and forwards it to bind. bind checks the
 * children in a fixed order and stops at the first one that is absent. Because one id variable
 * tracks the lookup in progress, the exception names exactly that first missing view.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;
import com.seltano.dxxr.view.CircleImageView;

public final class ItemDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivHeadSrc;

  /**
   * Not looked up by id: it is the root itself, so it and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TextView tvDy;

  @NonNull
  public final TextView tvTitle;

  private ItemDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivHeadSrc, @NonNull LinearLayout llOpen, @NonNull TextView tvDy,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHeadSrc = ivHeadSrc;
    this.llOpen = llOpen;
    this.tvDy = tvDy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so the parent only informs LayoutParams. A true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_headSrc;
      CircleImageView ivHeadSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadSrc == null) {
        break missingId;
      }

      // The cast sits between lookups; a non-LinearLayout root passes the iv_headSrc check and
      // then throws ClassCastException here.
      LinearLayout llOpen = (LinearLayout) rootView;

      id = R.id.tv_dy;
      TextView tvDy = ViewBindings.findChildViewById(rootView, id);
      if (tvDy == null) {
        break missingId;
      }

      // Order matters for the message: if both tv_dy and tv_title are missing, the exception names
      // tv_dy because the block exits at the first failure.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDepartmentBinding((LinearLayout) rootView, ivHeadSrc, llOpen, tvDy, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
