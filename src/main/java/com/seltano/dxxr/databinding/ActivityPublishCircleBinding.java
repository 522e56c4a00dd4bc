/*
 * Keeps typed references to the views of the activity_publish_circle layout and provides static
 * factories to inflate that layout or bind one already inflated. Callers without a component get
 * DataBindingUtil's default. The call then passes through inflateInternal or bind with
 * R.layout.activity_publish_circle, and the result is cast to this type. The concrete subclass
 * assigns every field once in the constructor.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.dxxr.R;

@SuppressWarnings("unchecked")
public abstract class ActivityPublishCircleBinding extends ViewDataBinding {

	/**
	 * Views arrive in constructor order, and the subclass picks each one from its binding slot by
	 * index.
	 */
	public final EditText etContent;
	public final FrameLayout flVideo;
	public final LinearLayout llAdd;
	/**
	 * Binding of the included title layout, not a view, with its own views and pending state.
	 */
	public final LayoutTitleBarTextBinding llTitle;
	public final RecyclerView rvImg;
	public final TextView tvAskNum;
	public final ImageView video;

	protected ActivityPublishCircleBinding(Object bindingComponent, View root, int localFieldCount,
			EditText etContent, FrameLayout flVideo, LinearLayout llAdd, LayoutTitleBarTextBinding llTitle,
			RecyclerView rvImg, TextView tvAskNum, ImageView video) {
		super(bindingComponent, root, localFieldCount);
		this.etContent = etContent;
		this.flVideo = flVideo;
		this.llAdd = llAdd;
		this.llTitle = llTitle;
		this.rvImg = rvImg;
		this.tvAskNum = tvAskNum;
		this.video = video;
	}

	public static ActivityPublishCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPublishCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			Object component) {
		// If attachToRoot is false, root only lends layout parameters to the inflated tree.
		return (ActivityPublishCircleBinding) ViewDataBinding.<ActivityPublishCircleBinding> inflateInternal(inflater,
				R.layout.activity_publish_circle, root, attachToRoot, component);
	}

	public static ActivityPublishCircleBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPublishCircleBinding inflate(LayoutInflater inflater, Object component) {
		// Inflates with no parent, so the root gets no layout parameters from a container.
		return (ActivityPublishCircleBinding) ViewDataBinding.<ActivityPublishCircleBinding> inflateInternal(inflater,
				R.layout.activity_publish_circle, null, false, component);
	}

	public static ActivityPublishCircleBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPublishCircleBinding bind(View view, Object component) {
		// The cast assumes view was inflated from activity_publish_circle.
		return (ActivityPublishCircleBinding) bind(component, view, R.layout.activity_publish_circle);
	}
}
