/*
 * Wraps the item_head_colum layout, exposing its LinearLayout root twice, through getRoot and as
 * llOpen, together with the ImageView under iv_colum. inflate builds the tree and hands it to
 * bind. bind performs the one lookup and throws a NullPointerException naming iv_colum if it is
 * absent.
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

public final class ItemHeadColumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivColum;

  /**
   * Holds the root LinearLayout rather than a child, so it and getRoot() return the same instance.
   */
  @NonNull
  public final LinearLayout llOpen;

  private ItemHeadColumBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivColum,
      @NonNull LinearLayout llOpen) {
    this.rootView = rootView;
    this.ivColum = ivColum;
    this.llOpen = llOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadColumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadColumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes LayoutParams only; attaching is done by the explicit addView, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_head_colum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadColumBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_colum;
      ImageView ivColum = ViewBindings.findChildViewById(rootView, id);
      if (ivColum == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the image lookup and then throws
      // ClassCastException here.
      LinearLayout llOpen = (LinearLayout) rootView;

      return new ItemHeadColumBinding((LinearLayout) rootView, ivColum, llOpen);
    }
    // Only reachable through the break above, with id equal to the iv_colum identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
