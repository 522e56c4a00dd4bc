/*
 * Binds the item_news_img layout, a LinearLayout root containing a single required ImageView,
 * iv_huodong. inflate builds the tree without attaching, attaches it only on request, and hands
 * the root to bind. bind wraps the root and the image view, or throws naming the missing id.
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

public final class ItemNewsImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child handle; bind guarantees it is non-null.
   */
  @NonNull
  public final ImageView ivHuodong;

  private ItemNewsImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHuodong) {
    this.rootView = rootView;
    this.ivHuodong = ivHuodong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, so the caller owns adding the view and setting
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item's own root; a non-null parent still affects its
    // layout params.
    View root = inflater.inflate(R.layout.item_news_img, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_huodong;
      // If this returns null, control jumps past the return to the throw.
      ImageView ivHuodong = ViewBindings.findChildViewById(rootView, id);
      if (ivHuodong == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ItemNewsImgBinding((LinearLayout) rootView, ivHuodong);
    }
    // There is one lookup, so id always equals R.id.iv_huodong here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
