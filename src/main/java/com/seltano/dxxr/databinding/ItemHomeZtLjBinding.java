/*
 * Binds the item_home_zt_lj layout, a LinearLayout root with a RoundImageView and an ImageView
 * under it. The root is also exposed as llOpen. The inflate overloads create the root and pass it
 * to bind, which checks both images in field order and throws on the first one absent. It then
 * builds an instance whose fields are all non-null.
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

public final class ItemHomeZtLjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivHd;

  @NonNull
  public final ImageView ivZt;

  /**
   * This is the same view object as rootView. It comes from a cast, not from a search under the
   * root.
   */
  @NonNull
  public final LinearLayout llOpen;

  /**
   * This constructor is private, so bind is the only way to obtain an instance.
   */
  private ItemHomeZtLjBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivHd,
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
  public static ItemHomeZtLjBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeZtLjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the inflated item root, the view bind must
    // receive, even when a parent is given.
    View root = inflater.inflate(R.layout.item_home_zt_lj, parent, false);
    if (attachToParent) {
      // The manual add makes a non-null parent a precondition when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeZtLjBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_hd;
      // A null here breaks out before iv_zt is searched, with id still R.id.iv_hd.
      RoundImageView ivHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.iv_zt;
      ImageView ivZt = ViewBindings.findChildViewById(rootView, id);
      if (ivZt == null) {
        break missingId;
      }

      // The cast follows both lookups, so an absent image is reported before a wrong root type
      // would throw ClassCastException.
      LinearLayout llOpen = (LinearLayout) rootView;

      return new ItemHomeZtLjBinding((LinearLayout) rootView, ivHd, ivZt, llOpen);
    }
    // This runs only via break, and it builds the message from the name of the ID whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
