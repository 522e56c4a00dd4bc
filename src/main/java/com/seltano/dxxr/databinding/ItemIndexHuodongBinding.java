/*
 * Binds the item_index_huodong layout, a LinearLayout root holding an image, two inner
 * LinearLayouts and three TextViews for date, source and title. Unlike the other item bindings
 * here, both LinearLayout fields are children found by ID rather than the root. inflate creates
 * the root and calls bind. bind searches the six children in field order and throws on the first
 * one absent.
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

public final class ItemIndexHuodongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHd;

  /**
   * llHd is looked up by ll_hd under the root, so it is a separate view from rootView and can be
   * missing like any other child.
   */
  @NonNull
  public final LinearLayout llHd;

  /**
   * llSource is also a searched child, with ID ll_source. The code places no further constraint on
   * it.
   */
  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final TextView tvHdDate;

  /**
   * The field name follows the generated ID, tv_hd_soure, exactly as it is spelled.
   */
  @NonNull
  public final TextView tvHdSoure;

  @NonNull
  public final TextView tvHdTitle;

  /**
   * This is private, so an instance exists only after bind has found all six children.
   */
  private ItemIndexHuodongBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHd,
      @NonNull LinearLayout llHd, @NonNull LinearLayout llSource, @NonNull TextView tvHdDate,
      @NonNull TextView tvHdSoure, @NonNull TextView tvHdTitle) {
    this.rootView = rootView;
    this.ivHd = ivHd;
    this.llHd = llHd;
    this.llSource = llSource;
    this.tvHdDate = tvHdDate;
    this.tvHdSoure = tvHdSoure;
    this.tvHdTitle = tvHdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexHuodongBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the item is built standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root for bind. The parent, if any, is used for
    // layout params only.
    View root = inflater.inflate(R.layout.item_index_huodong, parent, false);
    if (attachToParent) {
      // Attaching dereferences parent, so it has to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexHuodongBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_hd;
      ImageView ivHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.ll_hd;
      // Unlike llOpen in the other bindings, this LinearLayout must exist as a child with its own
      // ID, and its absence fails the bind.
      LinearLayout llHd = ViewBindings.findChildViewById(rootView, id);
      if (llHd == null) {
        break missingId;
      }

      id = R.id.ll_source;
      LinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      // For example, if iv_hd, ll_hd and ll_source are found but tv_hd_date is not, the break
      // leaves id at R.id.tv_hd_date, and the two later lookups are skipped.
      id = R.id.tv_hd_date;
      TextView tvHdDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHdDate == null) {
        break missingId;
      }

      id = R.id.tv_hd_soure;
      TextView tvHdSoure = ViewBindings.findChildViewById(rootView, id);
      if (tvHdSoure == null) {
        break missingId;
      }

      id = R.id.tv_hd_title;
      TextView tvHdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHdTitle == null) {
        break missingId;
      }

      // The root cast comes only after all six lookups, so a non-LinearLayout root throws
      // ClassCastException here, not earlier.
      return new ItemIndexHuodongBinding((LinearLayout) rootView, ivHd, llHd, llSource, tvHdDate,
          tvHdSoure, tvHdTitle);
    }
    // This is reached only via break, and it names the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
