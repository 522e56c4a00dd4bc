/*
 * Binds the item_offical_people layout: an ImageView, a LinearLayout and two TextViews, all
 * required, under a LinearLayout root. inflate builds the tree and defers to bind. bind searches
 * for iv_offical, ll_people, tv_offical_name and tv_synopsis in that order. It stops at the first
 * one missing and throws an exception naming it. llPeople comes from an id lookup, so it is a
 * descendant of the root rather than the root itself.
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

public final class ItemOfficalPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOffical;

  /**
   * Found by id under the root, so it is a different view from getRoot().
   */
  @NonNull
  public final LinearLayout llPeople;

  @NonNull
  public final TextView tvOfficalName;

  @NonNull
  public final TextView tvSynopsis;

  /**
   * Private; instances come only from bind, after each argument has been checked against null.
   */
  private ItemOfficalPeopleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOffical,
      @NonNull LinearLayout llPeople, @NonNull TextView tvOfficalName,
      @NonNull TextView tvSynopsis) {
    this.rootView = rootView;
    this.ivOffical = ivOffical;
    this.llPeople = llPeople;
    this.tvOfficalName = tvOfficalName;
    this.tvSynopsis = tvSynopsis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficalPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficalPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the inflater returns the item root itself. The boolean below
    // decides attachment separately.
    View root = inflater.inflate(R.layout.item_offical_people, parent, false);
    // A null parent together with a true flag fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficalPeopleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order matches the constructor parameters and decides which id is reported when
      // several are absent.
      id = R.id.iv_offical;
      ImageView ivOffical = ViewBindings.findChildViewById(rootView, id);
      if (ivOffical == null) {
        break missingId;
      }

      id = R.id.ll_people;
      LinearLayout llPeople = ViewBindings.findChildViewById(rootView, id);
      if (llPeople == null) {
        break missingId;
      }

      id = R.id.tv_offical_name;
      TextView tvOfficalName = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficalName == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      TextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      // The root is cast last, so a non-LinearLayout root throws ClassCastException only after all
      // four children are found.
      return new ItemOfficalPeopleBinding((LinearLayout) rootView, ivOffical, llPeople,
          tvOfficalName, tvSynopsis);
    }
    // Example: if iv_offical and ll_people exist but tv_offical_name does not, id is
    // R.id.tv_offical_name. The message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
