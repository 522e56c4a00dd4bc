/*
 * Declares the data-binding class for layout_send_message, with the LinearLayout
 * layout_send_message, the EditText send_edit and the TextView tv_send as fields. Unlike the view
 * bindings beside it, it extends ViewDataBinding and is abstract, so every factory goes through
 * ViewDataBinding and the data binding library supplies the concrete instance.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seltano.dxxr.R;

public abstract class LayoutSendMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutSendMessage;

  @NonNull
  public final EditText sendEdit;

  @NonNull
  public final TextView tvSend;

  protected LayoutSendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutSendMessage, EditText sendEdit, TextView tvSend) {
    // ViewDataBinding uses _localFieldCount to size its tracking of observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSendMessage = layoutSendMessage;
    this.sendEdit = sendEdit;
    this.tvSend = tvSend;
  }

  @NonNull
  public static LayoutSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads fill in DataBindingUtil.getDefaultComponent(); the deprecated ones
    // let the caller pass a component directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSendMessageBinding>inflateInternal(inflater, R.layout.layout_send_message, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, the same as inflate(inflater, null, false) in the view binding
    // classes.
    return ViewDataBinding.<LayoutSendMessageBinding>inflateInternal(inflater, R.layout.layout_send_message, null, false, component);
  }

  public static LayoutSendMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSendMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and casts the result; unlike the
    // other bind methods here, its return is not marked @NonNull.
    return (LayoutSendMessageBinding)bind(component, view, R.layout.layout_send_message);
  }
}
