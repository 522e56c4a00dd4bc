/*
 * Concrete binding for home_top_incold that locates all of its views once, at construction, and
 * keeps a single dirty flag. A static table maps 27 view ids to array slots 1 to 27. mapBindings
 * fills a 28-slot array from the view tree, with the NestedScrollView root in slot 0, and the
 * private constructor casts each slot and passes it to the parent in the parent's parameter order.
 * invalidateAll sets the flag to 1, and executeBindings clears it without writing anything to the
 * views.
 */
package com.seltano.dxxr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.rollviewpager.RollPagerView;
import com.superluo.textbannerlibrary.TextBannerView;
import com.seltano.dxxr.R;
import com.seltano.dxxr.view.paging.MyPageIndicator;
import com.seltano.dxxr.view.paging.PageGridView;

public class HomeTopIncoldBindingImpl extends HomeTopIncoldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must match an index read in the private constructor. For example, R.id.iv_hd
        // is put at 22, and bindings[22] is the first argument, cast to ImageView for ivHd.
        sViewsWithIds.put(R.id.vp_home, 1);
        sViewsWithIds.put(R.id.tv_more_szyw_news, 2);
        sViewsWithIds.put(R.id.rv_home_szyw_news, 3);
        sViewsWithIds.put(R.id.rv_zt, 4);
        sViewsWithIds.put(R.id.ll_gg, 5);
        sViewsWithIds.put(R.id.tv_banner, 6);
        sViewsWithIds.put(R.id.pagingGridView2, 7);
        sViewsWithIds.put(R.id.pageindicator, 8);
        sViewsWithIds.put(R.id.tv_type, 9);
        sViewsWithIds.put(R.id.tv_more_news, 10);
        sViewsWithIds.put(R.id.rv_home_news, 11);
        sViewsWithIds.put(R.id.tv_dx_news, 12);
        sViewsWithIds.put(R.id.tv_dxxw, 13);
        sViewsWithIds.put(R.id.iv_play, 14);
        sViewsWithIds.put(R.id.tv_type_zt, 15);
        sViewsWithIds.put(R.id.tv_more_zt, 16);
        sViewsWithIds.put(R.id.vp_zt, 17);
        sViewsWithIds.put(R.id.tv_more_techan, 18);
        sViewsWithIds.put(R.id.rv_shopping, 19);
        sViewsWithIds.put(R.id.tv_more_huodong, 20);
        sViewsWithIds.put(R.id.ll_hd, 21);
        sViewsWithIds.put(R.id.iv_hd, 22);
        sViewsWithIds.put(R.id.tv_hd_title, 23);
        sViewsWithIds.put(R.id.tv_hd_soure, 24);
        sViewsWithIds.put(R.id.tv_hd_date, 25);
        sViewsWithIds.put(R.id.tv_more_fazhi, 26);
        sViewsWithIds.put(R.id.rv_fazhi, 27);
    }
    @NonNull
    private final NestedScrollView mboundView0;

    public HomeTopIncoldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 28 is one root slot plus the 27 mapped ids; a smaller size would put the
        // highest slots out of range of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private HomeTopIncoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: ivHd comes from slot 22,
        // ivPlay from 14 and vpHome from 1. Swapping two views of the same type would still
        // compile.
        super(bindingComponent, root, 0
            , (ImageView) bindings[22]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[21]
            , (MyPageIndicator) bindings[8]
            , (PageGridView) bindings[7]
            , (RecyclerView) bindings[27]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[19]
            , (RecyclerView) bindings[4]
            , (TextBannerView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[26]
            , (TextView) bindings[20]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (RollPagerView) bindings[1]
            , (RollPagerView) bindings[17]
            );
        // The root is kept only privately, so callers reach it through getRoot instead of a field.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all 64 flag bits, narrowing the flag to 1
        // before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones initial value, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
