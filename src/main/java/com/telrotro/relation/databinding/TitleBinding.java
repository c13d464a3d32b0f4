/*
 * Binds a title layout under a RelativeLayout root. mapBindings resolves a title, a
 * BounceScrollView, content text and left and right labels into a 6-slot array. The private
 * constructor casts slots 3, 2, 1, 4 and 5 in the order the base constructor lists content, scroll
 * view, title, left and right. As in the other bindings, markDirty sets a one-bit flag and
 * requests a rebind, and executeBindings only clears it.
 */
package com.telrotro.relation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrotro.relation.R;

public class TitleBinding extends com.telrotro.relation.databinding.BaseTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.tv_left, 4);
        sViewsWithIds.put(R.id.tv_right, 5);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast to BounceScrollView throws ClassCastException if the scrollView id sits on a
        // different view type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.telrotro.relation.device.view.BounceScrollView) bindings[2]
            , (android.widget.TextView) bindings[1]
            ,(android.widget.TextView) bindings[4]
            ,(android.widget.TextView) bindings[5]

            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
