/*
 * Holds typed references to the views of the activity_photo_web_view layout and provides static
 * factories that produce a binding for it. Callers either inflate the layout, optionally into a
 * parent, or bind a view that is already inflated. Each route resolves
 * R.layout.activity_photo_web_view and casts the library's result to this type. The fields are
 * final and set once in the constructor, so a binding's view references never change after
 * creation; the concrete subclass decides which mapped view fills each one.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.dxxr.R;
import com.seltano.dxxr.view.PhotoPagers;
import com.seltano.dxxr.view.ScrollWebView;

@SuppressWarnings("unchecked")
public abstract class ActivityPhotoWebViewBinding extends ViewDataBinding {

	/**
	 * Each field points into the inflated tree of this layout, and the subclass casts the views it
	 * finds by id into these slots.
	 */
	public final PhotoPagers imgViewPage;
	public final ImageView ivCollection;
	public final ImageView ivLike;
	public final LinearLayout llCollection;
	public final LinearLayout llComments;
	public final LinearLayout llShare;
	public final RecyclerView rvComment;
	public final RecyclerView rvRelated;
	public final NestedScrollView sl;
	/**
	 * Unlike its neighbours this is a nested binding for an included title layout, not a view, so
	 * it carries its own fields and pending state.
	 */
	public final LayoutTitleWebBinding title;
	public final TextView tvComment;
	public final TextView tvDate;
	public final TextView tvDetailTitle;
	public final TextView tvNum;
	public final TextView tvSource;
	public final TextView tvSubmit;
	public final TextView tvVoice;
	public final ScrollWebView web;

	protected ActivityPhotoWebViewBinding(Object bindingComponent, View root, int localFieldCount,
			PhotoPagers imgViewPage, ImageView ivCollection, ImageView ivLike, LinearLayout llCollection,
			LinearLayout llComments, LinearLayout llShare, RecyclerView rvComment, RecyclerView rvRelated,
			NestedScrollView sl, LayoutTitleWebBinding title, TextView tvComment, TextView tvDate,
			TextView tvDetailTitle, TextView tvNum, TextView tvSource, TextView tvSubmit, TextView tvVoice,
			ScrollWebView web) {
		// localFieldCount tells the base class how many observed slots to reserve; the subclass
		// passes 1, for the included title binding.
		super(bindingComponent, root, localFieldCount);
		this.imgViewPage = imgViewPage;
		this.ivCollection = ivCollection;
		this.ivLike = ivLike;
		this.llCollection = llCollection;
		this.llComments = llComments;
		this.llShare = llShare;
		this.rvComment = rvComment;
		this.rvRelated = rvRelated;
		this.sl = sl;
		this.title = title;
		this.tvComment = tvComment;
		this.tvDate = tvDate;
		this.tvDetailTitle = tvDetailTitle;
		this.tvNum = tvNum;
		this.tvSource = tvSource;
		this.tvSubmit = tvSubmit;
		this.tvVoice = tvVoice;
		this.web = web;
	}

	/**
	 * The non-deprecated factories fill in DataBindingUtil's default component and delegate to the
	 * overload that takes one.
	 */
	public static ActivityPhotoWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPhotoWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			Object component) {
		// With attachToRoot false the parent only supplies layout parameters, and the returned
		// root is not added to it.
		return (ActivityPhotoWebViewBinding) ViewDataBinding.<ActivityPhotoWebViewBinding> inflateInternal(inflater,
				R.layout.activity_photo_web_view, root, attachToRoot, component);
	}

	public static ActivityPhotoWebViewBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPhotoWebViewBinding inflate(LayoutInflater inflater, Object component) {
		// With no parent, the root view gets no layout parameters from a container and stays
		// detached.
		return (ActivityPhotoWebViewBinding) ViewDataBinding.<ActivityPhotoWebViewBinding> inflateInternal(inflater,
				R.layout.activity_photo_web_view, null, false, component);
	}

	public static ActivityPhotoWebViewBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPhotoWebViewBinding bind(View view, Object component) {
		// The view must have been inflated from activity_photo_web_view, because the cast assumes
		// the library returns this layout's binding.
		return (ActivityPhotoWebViewBinding) bind(component, view, R.layout.activity_photo_web_view);
	}
}
