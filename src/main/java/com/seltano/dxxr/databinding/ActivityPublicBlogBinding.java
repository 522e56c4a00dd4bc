/*
 * Holds typed references to the views of the activity_public_blog layout and provides static
 * factories that inflate that layout or bind an existing view of it. Each non-deprecated factory
 * supplies the default binding component and delegates to the overload that takes one. That
 * overload resolves R.layout.activity_public_blog and casts the library's result to this type.
 */
package com.seltano.dxxr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltano.dxxr.R;
import com.seltano.dxxr.view.MyRecyclerView;

@SuppressWarnings("unchecked")
public abstract class ActivityPublicBlogBinding extends ViewDataBinding {

	/**
	 * A nested binding for the included title layout rather than a view, so it keeps its own
	 * pending state.
	 */
	public final LayoutTitleBinding llTitle;
	public final RecyclerView rvBlog;
	/**
	 * Typed as the app's own recycler view subclass, so a different element type in the layout
	 * would make the subclass's cast fail.
	 */
	public final MyRecyclerView rvBook;
	public final SwipeRefreshLayout srlPublicBlog;

	protected ActivityPublicBlogBinding(Object bindingComponent, View root, int localFieldCount,
			LayoutTitleBinding llTitle, RecyclerView rvBlog, MyRecyclerView rvBook,
			SwipeRefreshLayout srlPublicBlog) {
		super(bindingComponent, root, localFieldCount);
		this.llTitle = llTitle;
		this.rvBlog = rvBlog;
		this.rvBook = rvBook;
		this.srlPublicBlog = srlPublicBlog;
	}

	public static ActivityPublicBlogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPublicBlogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			Object component) {
		// root only supplies layout parameters unless attachToRoot is true.
		return (ActivityPublicBlogBinding) ViewDataBinding.<ActivityPublicBlogBinding> inflateInternal(inflater,
				R.layout.activity_public_blog, root, attachToRoot, component);
	}

	public static ActivityPublicBlogBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPublicBlogBinding inflate(LayoutInflater inflater, Object component) {
		// Inflates with no parent, so the root gets no layout parameters from a container.
		return (ActivityPublicBlogBinding) ViewDataBinding.<ActivityPublicBlogBinding> inflateInternal(inflater,
				R.layout.activity_public_blog, null, false, component);
	}

	public static ActivityPublicBlogBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityPublicBlogBinding bind(View view, Object component) {
		// The view must come from activity_public_blog for the returned binding to be this type.
		return (ActivityPublicBlogBinding) bind(component, view, R.layout.activity_public_blog);
	}
}
