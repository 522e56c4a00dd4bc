/*
 * Turns the item_sign_item layout into typed view references. The inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent, and call bind. bind looks up four
 * children by id and throws on the first one missing. On success it returns an instance holding
 * the LinearLayout root and those children, one of which, vH, is kept as a plain View.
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

public final class ItemSignItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvSignNum;

  /**
   * Kept as a plain View, so any view type under v_h satisfies bind.
   */
  @NonNull
  public final View vH;

  private ItemSignItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSign,
      @NonNull TextView tvDateTime, @NonNull TextView tvSignNum, @NonNull View vH) {
    this.rootView = rootView;
    this.ivSign = ivSign;
    this.tvDateTime = tvDateTime;
    this.tvSignNum = tvSignNum;
    this.vH = vH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root is added at most once, by the branch below. That branch
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // Lookups go iv_sign, tv_date_time, tv_sign_num, v_h. Each one sets id before searching, so a
    // break always leaves the failing id behind.
    missingId: {
      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_num;
      TextView tvSignNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSignNum == null) {
        break missingId;
      }

      id = R.id.v_h;
      // The View type accepts whatever sits under v_h, so the only way this step fails is the id
      // being absent.
      View vH = ViewBindings.findChildViewById(rootView, id);
      if (vH == null) {
        break missingId;
      }

      // Unlike some sibling bindings, no field here reuses the root. The cast still needs a
      // LinearLayout root.
      return new ItemSignItemBinding((LinearLayout) rootView, ivSign, tvDateTime, tvSignNum, vH);
    }
    // Only a break reaches this point, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
