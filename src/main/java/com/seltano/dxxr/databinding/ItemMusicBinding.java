/*
 * Gives typed, non-null handles to the views of the item_music layout, so callers can fill them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind resolves each required child by id, in a fixed order, and throws on the first one that is
 * missing. The root LinearLayout is stored twice, as rootView and as llMusic.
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

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llTvMusic;

  @NonNull
  public final TextView tvTitle;

  private ItemMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMusic,
      @NonNull LinearLayout llMusic, @NonNull LinearLayout llTvMusic,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMusic = ivMusic;
    this.llMusic = llMusic;
    this.llTvMusic = llTvMusic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException before the
      // remaining ids are checked.
      LinearLayout llMusic = (LinearLayout) rootView;

      id = R.id.ll_tv_music;
      LinearLayout llTvMusic = ViewBindings.findChildViewById(rootView, id);
      if (llTvMusic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMusicBinding((LinearLayout) rootView, ivMusic, llMusic, llTvMusic, tvTitle);
    }
    // Example: iv_music is found but ll_tv_music is not. Then id still holds R.id.ll_tv_music, and
    // the message names it in the form package:id/ll_tv_music.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
