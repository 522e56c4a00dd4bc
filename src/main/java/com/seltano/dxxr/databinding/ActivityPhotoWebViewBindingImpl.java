/*
 * Concrete binding for the photo web view layout that locates all nineteen binding slots in the
 * inflated tree and hands them to the abstract parent's fields. It keeps a dirty mask for itself
 * and tracks the included title binding. Construction maps views by id, registers the title as a
 * child binding and calls invalidateAll, which schedules a first rebind. The layout declares no
 * variables, so executeBindings only clears the mask and forwards to the title binding. A
 * whole-object change reported by the title marks this binding dirty, so another pass is
 * requested.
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

public class ActivityPhotoWebViewBindingImpl extends ActivityPhotoWebViewBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// 19 is the size of the bindings array: slot 0 is the root, slot 1 the included title, and
		// slots 2 to 18 the id-mapped views below.
		sIncludes = new ViewDataBinding.IncludedLayouts(19);
		// The view in slot 0 contains one include, layout_title_web, whose binding goes into slot
		// 1.
		sIncludes.setIncludes(0, new String[] { "layout_title_web" }, new int[] { 1 },
				new int[] { R.layout.layout_title_web });
		// Maps each view id to its slot in the bindings array, and the constructor reads the same
		// slots; for example, R.id.web lands in slot 9 and becomes the web field.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.sl, 2);
		sViewsWithIds.put(R.id.tv_detail_title, 3);
		sViewsWithIds.put(R.id.tv_source, 4);
		sViewsWithIds.put(R.id.tv_date, 5);
		sViewsWithIds.put(R.id.tv_voice, 6);
		sViewsWithIds.put(R.id.img_view_page, 7);
		sViewsWithIds.put(R.id.tv_num, 8);
		sViewsWithIds.put(R.id.web, 9);
		sViewsWithIds.put(R.id.rv_related, 10);
		sViewsWithIds.put(R.id.tv_comment, 11);
		sViewsWithIds.put(R.id.rv_comment, 12);
		sViewsWithIds.put(R.id.tv_submit, 13);
		sViewsWithIds.put(R.id.ll_comments, 14);
		sViewsWithIds.put(R.id.ll_collection, 15);
		sViewsWithIds.put(R.id.iv_collection, 16);
		sViewsWithIds.put(R.id.ll_share, 17);
		sViewsWithIds.put(R.id.iv_like, 18);
	}

	/**
	 * Bit 0x1 marks a change in the title binding and 0x2 a full invalidation; starting at -1 sets
	 * every bit, so the binding counts as pending until its first executeBindings.
	 */
	private long mDirtyFlags = -1;
	private final LinearLayout mboundView0;

	public ActivityPhotoWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
		// mapBindings walks root and fills a 19-slot array using sIncludes and sViewsWithIds, and
		// then the private constructor casts the slots.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
	}

	private ActivityPhotoWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount is 1 because the only observed field is the title binding, watched under
		// localFieldId 0.
		super(bindingComponent, root, 1, (com.seltano.dxxr.view.PhotoPagers) bindings[7], (android.widget.ImageView) bindings[16], (android.widget.ImageView) bindings[18], (android.widget.LinearLayout) bindings[15], (android.widget.LinearLayout) bindings[14], (android.widget.LinearLayout) bindings[17], (androidx.recyclerview.widget.RecyclerView) bindings[12], (androidx.recyclerview.widget.RecyclerView) bindings[10], (androidx.core.widget.NestedScrollView) bindings[2], (com.seltano.dxxr.databinding.LayoutTitleWebBinding) bindings[1], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[6], (com.seltano.dxxr.view.ScrollWebView) bindings[9]);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the tag the root view carried once mapping has used it; setRootTag below then
		// stores this binding on root.
		this.mboundView0.setTag(null);
		setContainedBinding(this.title);
		// Stores this binding on root so that a later lookup on the same view can find it.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The mask is replaced rather than ORed, so a pending 0x1 is dropped; 0x2 alone still
			// keeps hasPendingBindings true.
			mDirtyFlags = 0x2L;
		}
		// The included binding keeps its own mask, so it has to be invalidated separately.
		title.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Checks its own mask first, under the same lock the writers use, and then asks the
		// included binding.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (title.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so the included layout observes with the same lifecycle owner as this one.
		title.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout has no variables, so any id is accepted, nothing is stored and true is
		// returned.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0, the title binding, is observed; any other id reports no change.
		switch (localFieldId) {
		case 0:
			return onChangeTitle((com.seltano.dxxr.databinding.LayoutTitleWebBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTitle(LayoutTitleWebBinding Title, int fieldId) {
		// Only a whole-object change counts; a change to a single property of the title returns
		// false and leaves the mask alone.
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
			// Every bit is cleared without being read, so the pass consists only of running the
			// title's pending bindings.
			mDirtyFlags = 0;
		}
		executeBindingsOn(title);
	}
}
