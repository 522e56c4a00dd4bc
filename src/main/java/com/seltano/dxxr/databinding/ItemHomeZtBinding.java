/*
 * Binds the item_home_zt layout, a LinearLayout root with an image and three TextViews for title,
 * source and time. inflate creates the root and hands it to bind. bind searches the four children
 * in a fixed order and throws as soon as one is absent, so a returned binding always has all four.
 * The root itself is not among the searched views and is taken by a cast.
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

public final class ItemHomeZtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of these public fields is final and set once in the constructor. They point into the view
   * tree that getRoot returns.
   */
  @NonNull
  public final ImageView ivZt;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeZtBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivZt,
      @NonNull TextView tvSource, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivZt = ivZt;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeZtBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeZtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to compute layout params here. Attaching is left to the branch below, so
    // bind gets the item root whatever attachToParent is.
    View root = inflater.inflate(R.layout.item_home_zt, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeZtBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // A break anywhere in this block skips the constructor and falls through to the error after
    // it, with id set to the view that was not found.
    missingId: {
      id = R.id.iv_zt;
      ImageView ivZt = ViewBindings.findChildViewById(rootView, id);
      if (ivZt == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // For example, if iv_zt and tv_source are found but tv_time is not, id equals R.id.tv_time
      // at the break, tv_title is never searched, and the message names tv_time.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other type throws ClassCastException after all
      // four lookups have succeeded.
      return new ItemHomeZtBinding((LinearLayout) rootView, ivZt, tvSource, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the error names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
