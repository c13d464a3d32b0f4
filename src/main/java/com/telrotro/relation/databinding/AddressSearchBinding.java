/*
 * Binds a search-screen layout with a LinearLayout root to the view fields of its base class. A
 * static table gives each view id a slot, mapBindings fills an 11-slot array from the root view,
 * and the private constructor casts those slots into the typed fields. Slot 0 is the root and
 * slots 1 to 10 follow the table. No expressions are bound, so the only state is one dirty flag:
 * markDirty sets it and executeBindings clears it.
 */
package com.telrotro.relation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrotro.relation.R;

public class AddressSearchBinding extends com.telrotro.relation.databinding.BaseAddressSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, e.g. et_keyword is slot 4 and becomes
     * keywordEdit. Slot numbers must stay below the count passed to mapBindings and must match the
     * indexes cast in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_city, 2);
        sViewsWithIds.put(R.id.iv_city_arrow, 3);
        sViewsWithIds.put(R.id.et_keyword, 4);
        sViewsWithIds.put(R.id.ll_mapView, 5);
        sViewsWithIds.put(R.id.bmapView, 6);
        sViewsWithIds.put(R.id.iv_current_location, 7);
        sViewsWithIds.put(R.id.lv_searchAddress, 8);
        sViewsWithIds.put(R.id.ll_poiSearch, 9);
        sViewsWithIds.put(R.id.lv_poiSearch, 10);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1 so every bit reads dirty until markDirty or executeBindings replaces it.
     */
    private long mDirtyFlags = -1L;

    public AddressSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is one root slot plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddressSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.baidu.mapapi.map.MapView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ListView) bindings[10]
            , (android.widget.ListView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the fields and the root tag are set, so the first rebind request sees a
        // complete binding.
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
