/*
 * Keeps typed references to the views of the activity_push_city_life layout: four text inputs, an
 * image list, a video frame and an included title bar. It also provides static factories to
 * inflate the layout or bind an existing view. The non-deprecated factories supply
 * DataBindingUtil's default component and delegate. The deprecated ones call inflateInternal or
 * bind with R.layout.activity_push_city_life and cast the result. The fields are final and set
 * once by the subclass constructor.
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
public abstract class ActivityPushCityLifeBinding extends ViewDataBinding {

	/**
	 * The four EditText fields share one type, so a subclass that passes them out of constructor
	 * order would still compile but fill the wrong fields.
	 */
	public final EditText etContent;
	public final EditText etName;
	public final EditText etPhone;
	public final EditText etTitle;
	public final FrameLayout flVideo;
	public final LinearLayout llAdd;
	/**
	 * Nested binding for the included title bar, not a view.
	 */
	public final LayoutTitleBarTextBinding llTitle;
	public final RecyclerView rvImg;
	public final TextView tvAskNum;
	public final ImageView video;

	protected ActivityPushCityLifeBinding(Object bindingComponent, View root, int localFieldCount,
			EditText etContent, EditText etName, EditText etPhone, EditText etTitle, FrameLayout flVideo,
			LinearLayout llAdd, LayoutTitleBarTextBinding llTitle, RecyclerView rvImg, TextView tvAskNum,
			ImageView video) {
		// localFieldCount comes from the subclass and sizes the base class's table of observed
		// fields.
		super(bindingComponent, root, localFieldCount);
		this.etContent = etContent;
		this.etName = etName;
		this.etPhone = etPhone;
		this.etTitle = etTitle;
		this.flVideo = flVideo;
		this.llAdd = llAdd;
		this.llTitle = llTitle;
		this.rvImg = rvImg;
		this.tvAskNum = tvAskNum;
		this.video = video;
	}

	public static ActivityPushCityLifeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPushCityLifeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			Object component) {
		// With attachToRoot false, root only supplies layout parameters.
		return (ActivityPushCityLifeBinding) ViewDataBinding.<ActivityPushCityLifeBinding> inflateInternal(inflater,
				R.layout.activity_push_city_life, root, attachToRoot, component);
	}

	public static ActivityPushCityLifeBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPushCityLifeBinding inflate(LayoutInflater inflater, Object component) {
		// No parent is given, so no container layout parameters are applied.
		return (ActivityPushCityLifeBinding) ViewDataBinding.<ActivityPushCityLifeBinding> inflateInternal(inflater,
				R.layout.activity_push_city_life, null, false, component);
	}

	public static ActivityPushCityLifeBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPushCityLifeBinding bind(View view, Object component) {
		// view must belong to activity_push_city_life for the cast to hold.
		return (ActivityPushCityLifeBinding) bind(component, view, R.layout.activity_push_city_life);
	}
}
