/*
 * Wraps the layout_life_head view tree in a binding that exposes fourteen child views as non-null
 * fields. They are five ImageViews (iv_icon1 to iv_icon4 and iv_push), four LinearLayouts
 * (ll_task1 to ll_task4), four TextViews (tv_title1 to tv_title4) and the RollPagerView vp_life.
 * inflate creates the tree and delegates to bind, which resolves each id in field order and either
 * builds the binding or throws, naming the first id it could not find. Views are looked up only
 * once, in bind, so later changes to the tree are not reflected in these final fields.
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

import com.jude.rollviewpager.RollPagerView;
import com.seltano.dxxr.R;

public final class LayoutLifeHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivPush;

  @NonNull
  public final LinearLayout llTask1;

  @NonNull
  public final LinearLayout llTask2;

  @NonNull
  public final LinearLayout llTask3;

  @NonNull
  public final LinearLayout llTask4;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final RollPagerView vpLife;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutLifeHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon4,
      @NonNull ImageView ivPush, @NonNull LinearLayout llTask1, @NonNull LinearLayout llTask2,
      @NonNull LinearLayout llTask3, @NonNull LinearLayout llTask4, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull RollPagerView vpLife) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivPush = ivPush;
    this.llTask1 = llTask1;
    this.llTask2 = llTask2;
    this.llTask3 = llTask3;
    this.llTask4 = llTask4;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.vpLife = vpLife;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_life_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeHeadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: any break skips the constructor and falls through to the error path, so
    // adding a view means one more assign-find-check step in this chain and one more constructor
    // argument.
    missingId: {
      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_icon4;
      ImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_push;
      ImageView ivPush = ViewBindings.findChildViewById(rootView, id);
      if (ivPush == null) {
        break missingId;
      }

      // The ll_task lookups come after all five image views, so a layout missing both iv_push and
      // ll_task1 reports iv_push.
      id = R.id.ll_task1;
      LinearLayout llTask1 = ViewBindings.findChildViewById(rootView, id);
      if (llTask1 == null) {
        break missingId;
      }

      id = R.id.ll_task2;
      LinearLayout llTask2 = ViewBindings.findChildViewById(rootView, id);
      if (llTask2 == null) {
        break missingId;
      }

      id = R.id.ll_task3;
      LinearLayout llTask3 = ViewBindings.findChildViewById(rootView, id);
      if (llTask3 == null) {
        break missingId;
      }

      id = R.id.ll_task4;
      LinearLayout llTask4 = ViewBindings.findChildViewById(rootView, id);
      if (llTask4 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // vp_life is checked last, so its absence is reported only when all thirteen earlier views
      // were found.
      id = R.id.vp_life;
      RollPagerView vpLife = ViewBindings.findChildViewById(rootView, id);
      if (vpLife == null) {
        break missingId;
      }

      return new LayoutLifeHeadBinding((LinearLayout) rootView, ivIcon1, ivIcon2, ivIcon3, ivIcon4,
          ivPush, llTask1, llTask2, llTask3, llTask4, tvTitle1, tvTitle2, tvTitle3, tvTitle4,
          vpLife);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException carrying the resource name; if only the pager is missing, the
    // text ends in id/vp_life.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
