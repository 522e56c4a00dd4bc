/*
 * Turns the item_task layout into typed view references. The inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and call bind. bind resolves an ImageView and three
 * TextViews by id in order and throws on the first one missing. On success it returns an instance
 * holding the LinearLayout root and the four children.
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

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvPerform;

  @NonNull
  public final TextView tvShowValue;

  @NonNull
  public final TextView tvValue;

  private ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTask,
      @NonNull TextView tvPerform, @NonNull TextView tvShowValue, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivTask = ivTask;
    this.tvPerform = tvPerform;
    this.tvShowValue = tvShowValue;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only shapes the root's layout params here. Attaching is left to the branch below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // The lookup order is iv_task, tv_perform, tv_show_value, tv_value. For example, if tv_perform
    // and tv_value are both absent, the error names tv_perform.
    missingId: {
      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_perform;
      TextView tvPerform = ViewBindings.findChildViewById(rootView, id);
      if (tvPerform == null) {
        break missingId;
      }

      id = R.id.tv_show_value;
      TextView tvShowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShowValue == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // No field aliases the root. The cast happens only once all lookups have succeeded, and it
      // throws ClassCastException for a non-LinearLayout root.
      return new ItemTaskBinding((LinearLayout) rootView, ivTask, tvPerform, tvShowValue, tvValue);
    }
    // The id left by the failing lookup becomes a resource name, so the exception identifies the
    // view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
