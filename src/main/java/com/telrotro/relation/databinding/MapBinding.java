/*
 * Binds a layout with a back button and a map under a LinearLayout root. mapBindings fills a
 * 3-slot array: the root at 0, iv_back at 1 and bmapView at 2. The private constructor casts these
 * slots into the base fields. Since no expressions are bound, the only state kept is one dirty
 * flag, set by markDirty and cleared by executeBindings.
 */
package com.telrotro.relation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrotro.relation.R;

public class MapBinding extends com.telrotro.relation.databinding.BaseMapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.bmapView, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 makes the binding report pending work from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the root slot plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.baidu.mapapi.map.MapView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
