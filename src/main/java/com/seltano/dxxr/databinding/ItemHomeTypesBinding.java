/*
 * Binds the item_home_types layout, a LinearLayout root holding an icon ImageView and a title
 * TextView. llOpen is the root itself, so it and getRoot return one view. Both inflate overloads
 * end in bind, which fills the fields only once every required child has been found.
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

public final class ItemHomeTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * llOpen aliases rootView. It is kept as its own field so callers can use it as the item's
   * clickable container.
   */
  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, so no field is ever left null.
   */
  private ItemHomeTypesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llOpen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llOpen = llOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the item is built without a container's layout
    // params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root. With true,
    // inflate would hand back the parent instead.
    View root = inflater.inflate(R.layout.item_home_types, parent, false);
    if (attachToParent) {
      // parent is annotated nullable, but this line needs it non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTypesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This is a cast, not a search. It follows the iv_icon check only because the checks run in
      // field order, and it throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llOpen = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeTypesBinding((LinearLayout) rootView, ivIcon, llOpen, tvTitle);
    }
    // This runs only after a break, and it names whichever ID was assigned last before the failing
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
