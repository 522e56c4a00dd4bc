/*
 * Holds typed references to the views of layout_head_tv, a LinearLayout root with the TextView
 * tv_type and the RollPagerView vp_tv. Each inflate overload builds the tree and hands it to bind,
 * which can also wrap a tree inflated elsewhere; bind fails fast if either view is absent.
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

import com.jude.rollviewpager.RollPagerView;
import com.seltano.dxxr.R;

public final class LayoutHeadTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RollPagerView vpTv;

  private LayoutHeadTvBinding(@NonNull LinearLayout rootView, @NonNull TextView tvType,
      @NonNull RollPagerView vpTv) {
    this.rootView = rootView;
    this.tvType = tvType;
    this.vpTv = vpTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree while still letting parent supply
    // layout params; attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_head_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadTvBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vp_tv;
      RollPagerView vpTv = ViewBindings.findChildViewById(rootView, id);
      if (vpTv == null) {
        break missingId;
      }

      return new LayoutHeadTvBinding((LinearLayout) rootView, tvType, vpTv);
    }
    // id still holds the lookup that failed; if both views are missing, tv_type is reported
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
