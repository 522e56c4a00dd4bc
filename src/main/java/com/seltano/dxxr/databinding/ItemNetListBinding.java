/*
 * Binds the item_net_list layout, which needs just one descendant, an ImageView with id iv_net,
 * under a LinearLayout root. inflate builds the tree without attaching, optionally adds it to
 * parent, and then calls bind. bind returns the wrapper or throws naming iv_net.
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

public final class ItemNetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child handle; the root is reachable through getRoot().
   */
  @NonNull
  public final ImageView ivNet;

  private ItemNetListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNet) {
    this.rootView = rootView;
    this.ivNet = ivNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the caller must supply those when adding
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's top view, not the parent passed in.
    View root = inflater.inflate(R.layout.item_net_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_net;
      // The lookup searches under rootView, and a null result sends control straight to the throw
      // below.
      ImageView ivNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNet == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the bound view has another type.
      return new ItemNetListBinding((LinearLayout) rootView, ivNet);
    }
    // With only one lookup, id here is always R.id.iv_net.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
