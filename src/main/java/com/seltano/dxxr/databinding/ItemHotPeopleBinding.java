/*
 * Binds the item_hot_people layout, whose root is a RelativeLayout holding one CircleImageView,
 * exposed as ivHead. Both inflate overloads lead to bind. bind looks up the image and either
 * returns a binding or throws naming the absent ID.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;
import com.seltano.dxxr.view.CircleImageView;

public final class ItemHotPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  private ItemHotPeopleBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivHead) {
    this.rootView = rootView;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is inflated without a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching, so the result is the RelativeLayout root. Attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.item_hot_people, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotPeopleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_head;
      // The variable's type makes the lookup expect a CircleImageView. A view of another class
      // under iv_head throws ClassCastException, not the missing-view error.
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. A LinearLayout root would throw
      // ClassCastException here.
      return new ItemHotPeopleBinding((RelativeLayout) rootView, ivHead);
    }
    // Reached only after the break, at which point id is R.id.iv_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
