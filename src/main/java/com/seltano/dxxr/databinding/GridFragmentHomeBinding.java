/*
 * Wraps the grid_fragment_home layout, whose root is itself a GridView, in a view binding that has
 * no child views to look up. inflate inflates the layout, optionally attaches it, and then passes
 * the root to bind, which only checks it for null and casts it.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltano.dxxr.R;

public final class GridFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  private GridFragmentHomeBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridFragmentHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GridFragmentHomeBinding((GridView) rootView);
  }
}
