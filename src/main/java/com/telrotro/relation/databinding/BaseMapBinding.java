/*
 * Gives map screens public access to the map view and the back button. The subclass resolves both
 * and passes them in, after ViewDataBinding receives the binding component, root and field count.
 */
package com.telrotro.relation.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Holds references to the views with ids.
 */
abstract public class BaseMapBinding extends ViewDataBinding {

    // views with ids
    public final com.baidu.mapapi.map.MapView mapView;
    public final android.widget.ImageView backButton;
    protected BaseMapBinding(Object bindingComponent, android.view.View root_, int localFieldCount,
        com.baidu.mapapi.map.MapView mapView, android.widget.ImageView backButton) {
        super(bindingComponent, root_, localFieldCount);
        this.mapView = mapView;
        this.backButton = backButton;
    }
}
