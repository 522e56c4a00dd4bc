/*
 * Turns the item_shopping_food layout into typed view references. Both inflate overloads inflate
 * the layout and pass its root to bind, which looks each required child up by id and stops at the
 * first one that is absent. When every lookup succeeds, bind builds an instance holding the root
 * and the found views, and getRoot hands back that LinearLayout root.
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

public final class ItemShoppingFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShop;

  /**
   * Holds the same object as rootView: bind assigns the cast root here and does not look up a
   * child.
   */
  @NonNull
  public final LinearLayout llFood;

  @NonNull
  public final TextView tvTitle;

  private ItemShoppingFoodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShop,
      @NonNull LinearLayout llFood, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivShop = ivShop;
    this.llFood = llFood;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root while attaching stays
    // off. The view is added below only when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingFoodBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // id always holds the id being looked up, so after a break the message names exactly the view
    // that was not found.
    missingId: {
      id = R.id.iv_shop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      // No lookup happens here. The cast throws ClassCastException if the inflated root is not a
      // LinearLayout.
      LinearLayout llFood = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShoppingFoodBinding((LinearLayout) rootView, ivShop, llFood, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
