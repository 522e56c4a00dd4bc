/*
 * Declares the data-binding base for item_short_video_list: public view references that a subclass
 * constructor fills in, plus static inflate and bind entry points. Every entry point passes the
 * layout id to ViewDataBinding's inflateInternal or bind, and the library resolves the binding
 * class registered for that layout. The non-deprecated overloads supply DataBindingUtil's default
 * component, and the deprecated ones take the component explicitly.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seltano.dxxr.R;

public abstract class ItemShortVideoListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlShortVideo;

  @NonNull
  public final TextView tvComment;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The view
   * arguments arrive already resolved by the subclass.
   */
  protected ItemShortVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout llComment, LinearLayout llShare,
      RelativeLayout rlShortVideo, TextView tvComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llComment = llComment;
    this.llShare = llShare;
    this.rlShortVideo = rlShortVideo;
    this.tvComment = tvComment;
  }

  @NonNull
  public static ItemShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers never have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type. root and
    // attachToRoot behave as they do for LayoutInflater.inflate.
    return ViewDataBinding.<ItemShortVideoListBinding>inflateInternal(inflater, R.layout.item_short_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShortVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attached form, but with no parent and attach false, so the caller must place
    // getRoot itself.
    return ViewDataBinding.<ItemShortVideoListBinding>inflateInternal(inflater, R.layout.item_short_video_list, null, false, component);
  }

  public static ItemShortVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShortVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_short_video_list, because the library
    // resolves the binding by that layout id.
    return (ItemShortVideoListBinding)bind(component, view, R.layout.item_short_video_list);
  }
}
