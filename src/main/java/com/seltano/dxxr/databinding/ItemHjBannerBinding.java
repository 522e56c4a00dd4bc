/*
 * Wraps the item_hj_banner layout, keeping its LinearLayout root, the ImageView under iv_qw and
 * the TextView under tv_title. inflate creates the tree and passes it to bind. bind may also take
 * a tree the caller already holds. It looks up iv_qw before tv_title, and whichever is first found
 * missing is named in the thrown NullPointerException.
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

public final class ItemHjBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQw;

  @NonNull
  public final TextView tvTitle;

  private ItemHjBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQw,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivQw = ivQw;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHjBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root has no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHjBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the explicit addView, so the parent only decides the
    // LayoutParams; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_hj_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHjBannerBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_qw;
      ImageView ivQw = ViewBindings.findChildViewById(rootView, id);
      if (ivQw == null) {
        break missingId;
      }

      // Runs only after iv_qw was found; if both views are missing, the message names iv_qw.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new ItemHjBannerBinding((LinearLayout) rootView, ivQw, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
