/*
 * Binds the item_home_type layout, a LinearLayout root with an icon ImageView and a title TextView
 * inside it. The root is exposed twice, through getRoot and as llOpen, so a listener set on llOpen
 * covers the whole item. inflate always goes through bind, and bind checks each child in field
 * order, stopping at the first one that is absent.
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

public final class ItemHomeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is the same object as the root, not a separate child. Changing llOpen changes the whole
   * item view.
   */
  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TextView tvTitle;

  /**
   * This constructor is private, so instances come only from bind, after every child has been
   * found non-null.
   */
  private ItemHomeTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llOpen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llOpen = llOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Inflating with attach false returns this item's
    // root, which bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.item_home_type, parent, false);
    if (attachToParent) {
      // Attaching is done manually after inflation, so a null parent together with attachToParent
      // true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // llOpen is not looked up. It is the root itself, cast to LinearLayout, so it can never be
      // missing, and a root of another type throws ClassCastException here, before tv_title is
      // searched.
      LinearLayout llOpen = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeTypeBinding((LinearLayout) rootView, ivIcon, llOpen, tvTitle);
    }
    // id holds the last ID tried. For example, if iv_icon is found but tv_title is not, the
    // message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
