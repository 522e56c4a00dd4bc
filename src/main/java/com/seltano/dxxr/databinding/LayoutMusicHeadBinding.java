/*
 * Binds layout_music_head, a LinearLayout root with the LinearLayout ll_more and the TextView
 * tv_nametype. inflate builds the tree and passes it to bind, which checks ll_more and then
 * tv_nametype and throws on the first one missing.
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

public final class LayoutMusicHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvNametype;

  private LayoutMusicHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMore,
      @NonNull TextView tvNametype) {
    this.rootView = rootView;
    this.llMore = llMore;
    this.tvNametype = tvNametype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_music_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicHeadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // R.id values are shared across layouts, and LayoutMovieHeadBinding looks up the same
      // ll_more id; each binding searches only inside its own rootView.
      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_nametype;
      TextView tvNametype = ViewBindings.findChildViewById(rootView, id);
      if (tvNametype == null) {
        break missingId;
      }

      return new LayoutMusicHeadBinding((LinearLayout) rootView, llMore, tvNametype);
    }
    // Reached only when a lookup returned null; id names that view, ll_more if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
