/*
 * Binds the location-setting layout, whose root is a LinearLayout, to the view fields of its base
 * class. The static id table gives each view a slot, and mapBindings fills a 14-slot array from
 * the root. The private constructor casts the slots in the order the base constructor declares its
 * parameters. No expressions are bound: markDirty raises a flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.telrotro.relation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrotro.relation.R;

public class LocationSettingBinding extends com.telrotro.relation.databinding.BaseLocationSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 13, with slot 0 kept for the root. Adding a view means a new slot here,
     * a larger count in the mapBindings call and a matching cast in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_save, 2);
        sViewsWithIds.put(R.id.bmapView, 3);
        sViewsWithIds.put(R.id.view_center_circle, 4);
        sViewsWithIds.put(R.id.layout_bottom, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.tv_meters, 8);
        sViewsWithIds.put(R.id.layout_area_name, 9);
        sViewsWithIds.put(R.id.tv_area_name, 10);
        sViewsWithIds.put(R.id.layout_last, 11);
        sViewsWithIds.put(R.id.iv_last_tag, 12);
        sViewsWithIds.put(R.id.tv_last_type, 13);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LocationSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the root slot plus the thirteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LocationSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no variables are observed. The casts follow the base
        // parameter order, e.g. slot 3 (bmapView) comes first as the map and slot 4
        // (view_center_circle) comes last as the circle view.
        super(bindingComponent, root, 0
            , (com.baidu.mapapi.map.MapView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first rebind request happens only once every field and the root tag
        // are in place.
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
