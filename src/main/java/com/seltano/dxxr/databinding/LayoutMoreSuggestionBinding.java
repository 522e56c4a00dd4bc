/*
 * Binds layout_more_suggestion, a LinearLayout root holding the TextViews tv_pm and tv_ts, to
 * non-null fields. inflate creates the tree and passes it to bind, and bind can also wrap an
 * existing tree, throwing if either TextView is missing.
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

public final class LayoutMoreSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final TextView tvTs;

  private LayoutMoreSuggestionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPm,
      @NonNull TextView tvTs) {
    this.rootView = rootView;
    this.tvPm = tvPm;
    this.tvTs = tvTs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back; attaching is then done
    // by hand and needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_more_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreSuggestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // tv_pm is looked up first, so when both views are absent the error names tv_pm.
    missingId: {
      id = R.id.tv_pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      id = R.id.tv_ts;
      TextView tvTs = ViewBindings.findChildViewById(rootView, id);
      if (tvTs == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new LayoutMoreSuggestionBinding((LinearLayout) rootView, tvPm, tvTs);
    }
    // Turns the failed id into its resource name so the message shows a readable entry name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
