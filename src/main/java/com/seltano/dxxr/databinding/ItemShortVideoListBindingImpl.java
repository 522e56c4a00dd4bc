/*
 * Concrete data binding for item_short_video_list. It has no variables and no observable fields.
 * Its constructor uses mapBindings to collect the root and four tagged children into an array,
 * passes them to the base class, and then schedules a first rebind. A single long dirty-flag word,
 * guarded by synchronizing on this, connects invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.seltano.dxxr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltano.dxxr.R;

public class ItemShortVideoListBindingImpl extends ItemShortVideoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why mapBindings is asked for 5 slots: the root plus 4 children.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.ll_comment, 2);
        sViewsWithIds.put(R.id.tv_comment, 3);
        sViewsWithIds.put(R.id.ll_share, 4);
    }

    public ItemShortVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemShortVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is tracked. bindings[0] is the root and
        // becomes rlShortVideo, while ll_share at slot 4 becomes llShare.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.rlShortVideo.setTag(null);
        // The root's tag is cleared and then set through setRootTag so that the view maps back to
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use. Writing it overwrites the all-ones initial value,
                // and hasPendingBindings reports true until executeBindings resets the word to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted, nothing is stored, and the result is
        // true for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observed change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, since there are no expressions to
            // apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
