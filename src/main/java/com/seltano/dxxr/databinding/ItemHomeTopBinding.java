/*
 * Binds the item_home_top layout, whose root is a LinearLayout that holds one ArcImageView,
 * exposed as ivHomeTop. Both inflate overloads lead to bind. Callers can also pass bind a root
 * they inflated themselves. bind checks that the child is present before any instance exists, so
 * every binding holds a non-null view.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;
import com.seltano.dxxr.view.ArcImageView;

public final class ItemHomeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArcImageView ivHomeTop;

  private ItemHomeTopBinding(@NonNull LinearLayout rootView, @NonNull ArcImageView ivHomeTop) {
    this.rootView = rootView;
    this.ivHomeTop = ivHomeTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item's own root rather than the
    // parent, which is what bind needs. The parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_home_top, parent, false);
    if (attachToParent) {
      // The attach is done by hand after inflating, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_home_top;
      // The search covers the views under rootView. A null result means the layout lacks
      // iv_home_top or the view has a different ID.
      ArcImageView ivHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ItemHomeTopBinding((LinearLayout) rootView, ivHomeTop);
    }
    // This is reached only through the break. id then still holds the ID whose lookup came back
    // null, and getResourceName turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
