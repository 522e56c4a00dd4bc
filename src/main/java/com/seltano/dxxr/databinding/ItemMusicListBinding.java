/*
 * Wraps the item_music_list layout in a binding whose public fields point at its image, its two
 * text views and its root. inflate builds the view tree and delegates to bind. bind checks the
 * required children in the order iv_media, tv_sub, tv_title and aborts with an exception naming
 * the first absent id. llOpen is not a child lookup but the root itself.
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

public final class ItemMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMedia;

  /**
   * This refers to the root view, so changes made through llOpen also affect getRoot().
   */
  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  private ItemMusicListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMedia,
      @NonNull LinearLayout llOpen, @NonNull TextView tvSub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.llOpen = llOpen;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root itself, which bind needs; parent
    // only shapes the layout params here.
    View root = inflater.inflate(R.layout.item_music_list, parent, false);
    // Attaching after inflation keeps the return value the item root, whether or not it is added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_media;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view message.
      LinearLayout llOpen = (LinearLayout) rootView;

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMusicListBinding((LinearLayout) rootView, ivMedia, llOpen, tvSub, tvTitle);
    }
    // Only reached through a break, so id is the first of iv_media, tv_sub, tv_title that returned
    // null. If both tv_sub and tv_title are absent, tv_sub is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
