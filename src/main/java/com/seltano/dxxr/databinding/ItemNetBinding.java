/*
 * Binds the item_net layout, whose root LinearLayout holds a RecyclerView and a TextView, both
 * required. inflate creates the tree and passes its root to bind. bind looks up rv_net and then
 * tv_type, throwing on the first absent one before constructing the binding. The RecyclerView
 * reference is returned as is, with no adapter or layout manager set.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.dxxr.R;

public final class ItemNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNet;

  @NonNull
  public final TextView tvType;

  private ItemNetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvNet,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.rvNet = rvNet;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching guarantees the result is the layout root that bind expects.
    // Attaching is handled by the flag afterwards.
    View root = inflater.inflate(R.layout.item_net, parent, false);
    // Calling this with attachToParent true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // rv_net is checked before tv_type, so a layout missing both reports rv_net.
      id = R.id.rv_net;
      RecyclerView rvNet = ViewBindings.findChildViewById(rootView, id);
      if (rvNet == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast only once both children exist. A root of another type throws
      // ClassCastException at this point.
      return new ItemNetBinding((LinearLayout) rootView, rvNet, tvType);
    }
    // The resource name is resolved only on failure, so successful binds never query Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
