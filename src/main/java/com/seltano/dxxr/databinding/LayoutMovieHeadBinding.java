/*
 * Binds layout_movie_head: under a LinearLayout root it exposes the LinearLayout ll_more, the
 * RecyclerView rv_movie_list, the TextViews tv_nametype and tv_type and the RollPagerView
 * vp_movie. Inflation and binding are split so bind can also wrap an existing tree; bind resolves
 * the five ids in order and throws on the first absent one. The binding stores view references
 * only and sets no adapter, pager content or listener, which is left to callers.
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

import com.jude.rollviewpager.RollPagerView;
import com.seltano.dxxr.R;

public final class LayoutMovieHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView rvMovieList;

  @NonNull
  public final TextView tvNametype;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RollPagerView vpMovie;

  private LayoutMovieHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMore,
      @NonNull RecyclerView rvMovieList, @NonNull TextView tvNametype, @NonNull TextView tvType,
      @NonNull RollPagerView vpMovie) {
    this.rootView = rootView;
    this.llMore = llMore;
    this.rvMovieList = rvMovieList;
    this.tvNametype = tvNametype;
    this.tvType = tvType;
    this.vpMovie = vpMovie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMovieHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMovieHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params without attaching; the addView below then runs only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_movie_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMovieHeadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rv_movie_list;
      // rv_movie_list is checked second, so a layout missing it and vp_movie reports
      // rv_movie_list.
      RecyclerView rvMovieList = ViewBindings.findChildViewById(rootView, id);
      if (rvMovieList == null) {
        break missingId;
      }

      id = R.id.tv_nametype;
      TextView tvNametype = ViewBindings.findChildViewById(rootView, id);
      if (tvNametype == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vp_movie;
      RollPagerView vpMovie = ViewBindings.findChildViewById(rootView, id);
      if (vpMovie == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five children are found, and it throws
      // ClassCastException for any other root type.
      return new LayoutMovieHeadBinding((LinearLayout) rootView, llMore, rvMovieList, tvNametype,
          tvType, vpMovie);
    }
    // id still holds the value from the failed step, and getResourceName turns it into the text of
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
