/*
 * Binds the item_home_zt_list layout, a LinearLayout root holding a RoundImageView and an
 * ImageView. The root is exposed again as llOpen. Both inflate overloads call bind, which searches
 * for the two images in order and fails on the first one absent. llOpen is never searched and
 * comes from casting the root.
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
import com.seltano.dxxr.view.RoundImageView;

public final class ItemHomeZtListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type is RoundImageView, so the view in the layout with iv_hd must be that class
   * or a subclass.
   */
  @NonNull
  public final RoundImageView ivHd;

  @NonNull
  public final ImageView ivZt;

  @NonNull
  public final LinearLayout llOpen;

  /**
   * This constructor is reached only from bind, with every argument already checked.
   */
  private ItemHomeZtListBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivHd,
      @NonNull ImageView ivZt, @NonNull LinearLayout llOpen) {
    this.rootView = rootView;
    this.ivHd = ivHd;
    this.ivZt = ivZt;
    this.llOpen = llOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeZtListBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is left detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeZtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root. parent still decides which layout
    // params the root gets.
    View root = inflater.inflate(R.layout.item_home_zt_list, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeZtListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_hd;
      // findChildViewById infers RoundImageView from the variable's type. A view of another class
      // under iv_hd fails with a ClassCastException, not with the missing-view error.
      RoundImageView ivHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.iv_zt;
      ImageView ivZt = ViewBindings.findChildViewById(rootView, id);
      if (ivZt == null) {
        break missingId;
      }

      // This is the root itself, so llOpen and getRoot() are the same object, and a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout llOpen = (LinearLayout) rootView;

      return new ItemHomeZtListBinding((LinearLayout) rootView, ivHd, ivZt, llOpen);
    }
    // id holds the ID of the lookup that returned null. If iv_hd is present but iv_zt is missing,
    // the message names iv_zt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
