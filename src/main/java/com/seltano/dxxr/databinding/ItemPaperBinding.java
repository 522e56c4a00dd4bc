/*
 * Binds the item_paper layout, exposing an ImageView, a LinearLayout and a TextView, all required,
 * plus the LinearLayout root. inflate creates the tree and passes it to bind. bind looks up
 * iv_media, ll_paper and tv_name in that order and returns the binding only when all three are
 * present. Otherwise it throws with the first missing id's resource name.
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

public final class ItemPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMedia;

  /**
   * Located by id beneath the root, so it is a separate object from getRoot().
   */
  @NonNull
  public final LinearLayout llPaper;

  @NonNull
  public final TextView tvName;

  private ItemPaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMedia,
      @NonNull LinearLayout llPaper, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.llPaper = llPaper;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-derived layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root, which bind requires; parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.item_paper, parent, false);
    // When this is true, parent must be non-null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A null result at any step skips the remaining lookups and goes straight to the throw.
      id = R.id.iv_media;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.ll_paper;
      LinearLayout llPaper = ViewBindings.findChildViewById(rootView, id);
      if (llPaper == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the bound root has a different type.
      return new ItemPaperBinding((LinearLayout) rootView, ivMedia, llPaper, tvName);
    }
    // Example: if iv_media and ll_paper are found but tv_name is not, id is R.id.tv_name, and that
    // is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
