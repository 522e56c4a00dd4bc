/*
 * Wraps the item_gift layout, keeping its LinearLayout root, an ImageView under
 * grid_fragment_home_item_img and a TextView under grid_fragment_home_item_txt. inflate creates
 * the tree and calls bind. bind looks up the image first and then the text. It stops at the first
 * one missing and names it in a NullPointerException.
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

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridFragmentHomeItemImg;

  @NonNull
  public final TextView gridFragmentHomeItemTxt;

  private ItemGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gridFragmentHomeItemImg, @NonNull TextView gridFragmentHomeItemTxt) {
    this.rootView = rootView;
    this.gridFragmentHomeItemImg = gridFragmentHomeItemImg;
    this.gridFragmentHomeItemTxt = gridFragmentHomeItemTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it determine the root's LayoutParams while attaching
    // waits for the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and its ID is reported.
    int id;
    // The block is left either by returning a binding or by break; only a break reaches the
    // reporting code after it.
    missingId: {
      id = R.id.grid_fragment_home_item_img;
      ImageView gridFragmentHomeItemImg = ViewBindings.findChildViewById(rootView, id);
      if (gridFragmentHomeItemImg == null) {
        break missingId;
      }

      // Reached only when the image was found; if both are missing, the message names the image id
      // and this lookup never runs.
      id = R.id.grid_fragment_home_item_txt;
      TextView gridFragmentHomeItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (gridFragmentHomeItemTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though both
      // children were found.
      return new ItemGiftBinding((LinearLayout) rootView, gridFragmentHomeItemImg,
          gridFragmentHomeItemTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
