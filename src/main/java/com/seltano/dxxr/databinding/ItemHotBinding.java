/*
 * Binds the item_hot layout, a LinearLayout root holding an icon and two TextViews, tvTitle and
 * tvTitle2. The root is also exposed as llOpen. inflate always ends in bind. bind checks each
 * child in field order and throws on the first one absent, so every instance carries all of its
 * views.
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

public final class ItemHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TextView tvTitle;

  /**
   * This has its own ID, tv_title2, so it is searched independently of tvTitle. Either one being
   * absent fails the bind.
   */
  @NonNull
  public final TextView tvTitle2;

  /**
   * This is private and called only after bind has found every child.
   */
  private ItemHotBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llOpen, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llOpen = llOpen;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the item root. The parent, if any, only influences
    // layout params.
    View root = inflater.inflate(R.layout.item_hot, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // llOpen is the root cast to LinearLayout, not a child lookup, so it cannot be missing. A
      // root of another type throws ClassCastException here.
      LinearLayout llOpen = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // For example, if iv_icon and tv_title are found but tv_title2 is not, id is R.id.tv_title2
      // at the break, and the message names it.
      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new ItemHotBinding((LinearLayout) rootView, ivIcon, llOpen, tvTitle, tvTitle2);
    }
    // This runs only after a break, and id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
