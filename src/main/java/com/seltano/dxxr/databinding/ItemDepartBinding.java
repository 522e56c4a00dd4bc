/*
 * Wraps the item_depart layout, whose LinearLayout root is exposed twice: through getRoot and as
 * llOpen. A TextView under tv_name is exposed as well. inflate creates the tree and delegates to
 * bind. bind performs the single child lookup and raises an exception when that view is absent.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;

public final class ItemDepartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TextView tvName;

  private ItemDepartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOpen,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llOpen = llOpen;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root the parent's LayoutParams type. The
    // explicit addView below then does the attaching, and a null parent there throws.
    View root = inflater.inflate(R.layout.item_depart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and its ID is reported.
    LinearLayout llOpen = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and llOpen end up as the same LinearLayout instance.
      return new ItemDepartBinding((LinearLayout) rootView, llOpen, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
