/*
 * Exposes the location-setting layout's views as public final fields: a map, back and save
 * controls, a seek bar with a meters label, address and area-name text, a bottom panel and a
 * centre circle view. The subclass casts each view from its slot and passes it to the constructor.
 * The constructor hands the binding component, root and field count to ViewDataBinding, then
 * copies the references.
 */
package com.telrotro.relation.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Holds references to the views with ids.
 */
abstract public class BaseLocationSettingBinding extends ViewDataBinding {

    // views with ids
    public final com.baidu.mapapi.map.MapView mapView;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivLastTag;
    public final android.widget.LinearLayout layoutAreaName;
    public final android.widget.LinearLayout layoutBottom;
    public final android.widget.SeekBar seekBar;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvAreaName;
    public final android.widget.TextView tvLastType;
    public final android.widget.TextView tvMeters;
    public final android.widget.TextView tvSave;
    public final android.view.View viewCircle;
    /**
     * Parameters are matched by position, not by name: bmapView becomes mapView and
     * viewCenterCircle becomes viewCircle. Reordering them here or in the subclass call silently
     * swaps views of the same type.
     */
    protected BaseLocationSettingBinding(Object bindingComponent, android.view.View root_, int localFieldCount,
        com.baidu.mapapi.map.MapView bmapView, android.widget.ImageView ivBack, android.widget.ImageView ivLastTag, android.widget.LinearLayout layoutAreaName,
        android.widget.LinearLayout layoutBottom, android.widget.LinearLayout layoutLast, android.widget.SeekBar seekBar, android.widget.TextView tvAddress,
        android.widget.TextView tvAreaName, android.widget.TextView tvLastType, android.widget.TextView tvMeters, android.widget.TextView tvSave,
        android.view.View viewCenterCircle) {
        super(bindingComponent, root_, localFieldCount);
        this.mapView = bmapView;
        this.ivBack = ivBack;
        this.ivLastTag = ivLastTag;
        this.layoutAreaName = layoutAreaName;
        this.layoutBottom = layoutBottom;
        this.seekBar = seekBar;
        this.tvAddress = tvAddress;
        this.tvAreaName = tvAreaName;
        this.tvLastType = tvLastType;
        this.tvMeters = tvMeters;
        this.tvSave = tvSave;
        this.viewCircle = viewCenterCircle;
    }
}
