/*
 * Holds the RecyclerView and SwipeRefreshLayout of the fragment_work_tel layout as public final
 * fields, and provides static ways to create the binding. The inflate overloads inflate
 * fragment_work_tel through the data binding library, either under a parent or standalone. The
 * bind overloads wrap a view already inflated from that layout. Overloads without a component
 * argument supply DataBindingUtil's default component.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltano.dxxr.R;

public abstract class FragmentWorkTelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTel;

  @NonNull
  public final SwipeRefreshLayout swTel;

  /**
   * The constructor only stores the views it is given; the subclass locates them and passes them
   * in this order.
   */
  protected FragmentWorkTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTel, SwipeRefreshLayout swTel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTel = rvTel;
    this.swTel = swTel;
  }

  @NonNull
  public static FragmentWorkTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the inflated view gets no parent layout params and is not attached.
    return ViewDataBinding.<FragmentWorkTelBinding>inflateInternal(inflater, R.layout.fragment_work_tel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkTelBinding>inflateInternal(inflater, R.layout.fragment_work_tel, null, false, component);
  }

  public static FragmentWorkTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkTelBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the fragment_work_tel layout id and casts it to this type.
    return (FragmentWorkTelBinding)bind(component, view, R.layout.fragment_work_tel);
  }
}
