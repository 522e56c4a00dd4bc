/*
 * Exposes the views of the fragment_vote_rules layout as public final fields, and offers static
 * factories that either inflate that layout or bind a view already inflated from it. Every factory
 * goes through the data binding library, which returns the concrete subclass registered for this
 * layout id. That subclass finds the views and passes them to the protected constructor, which
 * only stores them. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads that take one.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltano.dxxr.R;

public abstract class FragmentVoteRulesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvNetToutiao;

  @NonNull
  public final SwipeRefreshLayout srlNetToutiao;

  @NonNull
  public final WebView web;

  /**
   * _localFieldCount tells the base class how many observable fields to watch; the implementation
   * below passes 0.
   */
  protected FragmentVoteRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, RecyclerView rvNetToutiao, SwipeRefreshLayout srlNetToutiao,
      WebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rvNetToutiao = rvNetToutiao;
    this.srlNetToutiao = srlNetToutiao;
    this.web = web;
  }

  @NonNull
  public static FragmentVoteRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoteRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to the library, which inflates the layout and returns the binding
    // matching that id.
    return ViewDataBinding.<FragmentVoteRulesBinding>inflateInternal(inflater, R.layout.fragment_vote_rules, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoteRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoteRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no parent layout params are applied to the inflated root and nothing is
    // attached.
    return ViewDataBinding.<FragmentVoteRulesBinding>inflateInternal(inflater, R.layout.fragment_vote_rules, null, false, component);
  }

  public static FragmentVoteRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoteRulesBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding by the fragment_vote_rules layout id, and the cast narrows
    // it to this type.
    return (FragmentVoteRulesBinding)bind(component, view, R.layout.fragment_vote_rules);
  }
}
