/*
 * Builds or wraps the item_demand layout and keeps its LinearLayout root plus the ImageView under
 * id iv_movie. Both inflate overloads create the tree and hand it to bind. bind can also take an
 * existing tree on its own. It performs the only lookup and throws when iv_movie is not found.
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

public final class ItemDemandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMovie;

  private ItemDemandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMovie) {
    this.rootView = rootView;
    this.ivMovie = ivMovie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built for the root, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching LayoutParams; attaching is done on the
    // next line, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemandBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_movie;
      ImageView ivMovie = ViewBindings.findChildViewById(rootView, id);
      if (ivMovie == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view exception.
      return new ItemDemandBinding((LinearLayout) rootView, ivMovie);
    }
    // Only reached via break, when id still holds the identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
