/*
 * Concrete binding for the publish circle layout that maps eight slots of the inflated tree into
 * the parent's fields and keeps a dirty mask for itself and the included title bar. No variables
 * are declared, so a binding pass only clears the mask and runs the title's bindings. A
 * whole-object change in the title sets bit 0x1 and invalidateAll sets 0x2. Either one makes
 * hasPendingBindings true until the next pass.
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

public class ActivityPublishCircleBindingImpl extends ActivityPublishCircleBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Eight slots: 0 is the root, 1 the included layout_title_bar_text, and 2 to 7 the
		// id-mapped views.
		sIncludes = new ViewDataBinding.IncludedLayouts(8);
		sIncludes.setIncludes(0, new String[] { "layout_title_bar_text" }, new int[] { 1 },
				new int[] { R.layout.layout_title_bar_text });
		// Each id maps to a slot the constructor casts; for example, fl_video is slot 5 and
		// becomes flVideo, and video is slot 6.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.et_content, 2);
		sViewsWithIds.put(R.id.tv_ask_num, 3);
		sViewsWithIds.put(R.id.rv_img, 4);
		sViewsWithIds.put(R.id.fl_video, 5);
		sViewsWithIds.put(R.id.video, 6);
		sViewsWithIds.put(R.id.ll_add, 7);
	}

	/**
	 * Starts with every bit set, so the binding reports pending work before its first pass.
	 */
	private long mDirtyFlags = -1;
	private final LinearLayout mboundView0;

	public ActivityPublishCircleBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private ActivityPublishCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The single observed field, localFieldId 0, is the llTitle binding.
		super(bindingComponent, root, 1, (android.widget.EditText) bindings[2], (android.widget.FrameLayout) bindings[5], (android.widget.LinearLayout) bindings[7], (com.seltano.dxxr.databinding.LayoutTitleBarTextBinding) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[6]);
		setContainedBinding(this.llTitle);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the root's tag once mapping has used it; setRootTag below then stores this
		// binding on root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigned, not ORed, so an earlier 0x1 is lost; 0x2 still keeps the mask non-zero.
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
		// Passes the owner down so the included layout observes with the same lifecycle.
		llTitle.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Any localFieldId other than 0 is ignored and reports no change.
		switch (localFieldId) {
		case 0:
			return onChangeLlTitle((com.seltano.dxxr.databinding.LayoutTitleBarTextBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLlTitle(LayoutTitleBarTextBinding LlTitle, int fieldId) {
		// A single-property change in the title returns false without touching the mask.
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
			// The mask is reset before the child runs, and no expression here reads its bits.
			mDirtyFlags = 0;
		}
		executeBindingsOn(llTitle);
	}
}
