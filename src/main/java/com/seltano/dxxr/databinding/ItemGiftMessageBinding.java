/*
 * Wraps the item_gift_message layout, holding its LinearLayout root and six views located beneath
 * it, including a nested LinearLayout under info. inflate creates the tree and forwards it to
 * bind. bind checks avatar, gift_name, gift_num, gift_type, info and name in that order. The first
 * that is absent ends the checks, and its identifier, kept in the shared id variable, appears in
 * the NullPointerException.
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
import com.seltano.dxxr.view.CircleImageView;

public final class ItemGiftMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final ImageView giftType;

  /**
   * Found by id beneath the root, so it is a different view from rootView and must be present for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView name;

  private ItemGiftMessageBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView giftName, @NonNull TextView giftNum, @NonNull ImageView giftType,
      @NonNull LinearLayout info, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.giftName = giftName;
    this.giftNum = giftNum;
    this.giftType = giftType;
    this.info = info;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines the root's LayoutParams; the addView below attaches it, and it
    // throws if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.item_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftMessageBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_num;
      TextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.gift_type;
      ImageView giftType = ViewBindings.findChildViewById(rootView, id);
      if (giftType == null) {
        break missingId;
      }

      // Unlike the roots that some layouts reuse as a field, this LinearLayout is searched for by
      // id and can therefore be missing.
      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Last check: if gift_num and name are both missing, the message reports gift_num because
      // that lookup runs first.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast still throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemGiftMessageBinding((LinearLayout) rootView, avatar, giftName, giftNum,
          giftType, info, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
