/*
 * Turns the item_sug1 layout into typed view references. The inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and pass the root to bind. bind resolves a
 * ProgressBar and three TextViews by id in order and throws on the first one that is absent. On
 * success it returns an instance holding the LinearLayout root and those four children.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;

public final class ItemSug1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a ProgressBar under pb_rank, because bind's lookup is assigned to that type.
   */
  @NonNull
  public final ProgressBar pbRank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPercentage;

  private ItemSug1Binding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbRank,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.pbRank = pbRank;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSug1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSug1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is needed for addView when attachToParent is true
    // and may be null otherwise.
    View root = inflater.inflate(R.layout.item_sug1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSug1Binding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // The lookup order is pb_rank, tv_name, tv_num, tv_percentage. For example, if tv_num and
    // tv_percentage are both absent, the message names tv_num.
    missingId: {
      id = R.id.pb_rank;
      ProgressBar pbRank = ViewBindings.findChildViewById(rootView, id);
      if (pbRank == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // Each field holds a child found by id, and the root is cast only here, so a
      // non-LinearLayout root throws ClassCastException after all lookups succeed.
      return new ItemSug1Binding((LinearLayout) rootView, pbRank, tvName, tvNum, tvPercentage);
    }
    // id still holds the failing lookup's id, which is turned into a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
