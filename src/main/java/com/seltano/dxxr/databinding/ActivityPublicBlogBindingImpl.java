/*
 * Concrete binding for the public blog layout that maps five slots from the inflated tree into the
 * parent's fields and tracks a dirty mask for itself and the included title. No variables are
 * declared, so a binding pass clears the mask and runs the title's pending bindings. A
 * whole-object change from the title sets bit 0x1, so another pass is requested. Construction maps
 * views, registers the title, tags the root and invalidates everything.
 */
package com.seltano.dxxr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.seltano.dxxr.BR;
import com.seltano.dxxr.R;

public class ActivityPublicBlogBindingImpl extends ActivityPublicBlogBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Five slots: 0 is the root, 1 the included layout_title, and 2 to 4 the refresh layout
		// and two recycler views.
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		sIncludes.setIncludes(0, new String[] { "layout_title" }, new int[] { 1 },
				new int[] { R.layout.layout_title });
		// Slot numbers here match the indexes cast in the private constructor; for example,
		// rv_book is slot 4 and becomes rvBook.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.srl_public_blog, 2);
		sViewsWithIds.put(R.id.rv_blog, 3);
		sViewsWithIds.put(R.id.rv_book, 4);
	}

	/**
	 * -1 sets every bit so the binding is pending from creation; 0x1 records a title change and
	 * 0x2 a full invalidation.
	 */
	private long mDirtyFlags = -1;
	private final LinearLayout mboundView0;

	public ActivityPublicBlogBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ActivityPublicBlogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount 1 reserves the single observed slot, id 0, for llTitle.
		super(bindingComponent, root, 1, (com.seltano.dxxr.databinding.LayoutTitleBinding) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3], (com.seltano.dxxr.view.MyRecyclerView) bindings[4], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]);
		// Makes llTitle a child binding whose pending work executeBindings later runs.
		setContainedBinding(this.llTitle);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites the mask, dropping any pending 0x1; the child is invalidated next because
			// it keeps its own flags.
			mDirtyFlags = 0x2L;
		}
		llTitle.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (llTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		llTitle.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables exist, so every id is accepted and ignored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeLlTitle((com.seltano.dxxr.databinding.LayoutTitleBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLlTitle(LayoutTitleBinding LlTitle, int fieldId) {
		// Only BR._all from llTitle marks this binding dirty; per-property changes return false.
		if (fieldId == BR._all) {
			synchronized (this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// The bits are cleared without being read, since no expression in this layout depends
			// on them.
			mDirtyFlags = 0;
		}
		executeBindingsOn(llTitle);
	}
}
