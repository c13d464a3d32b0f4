/*
 * Holds public final references to the address-search layout's views, so callers can reach them
 * without lookups. The subclass resolves each view and passes it in. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding before storing each reference.
 */
package com.telrotro.relation.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Holds references to the views with ids.
 */
abstract public class BaseAddressSearchBinding extends ViewDataBinding {

    // views with ids
    public final com.baidu.mapapi.map.MapView mapView;
    public final android.widget.EditText keywordEdit;
    public final android.widget.ImageView backButton;
    public final android.widget.ImageView cityArrow;
    public final android.widget.ImageView currentLocationButton;
    public final android.widget.LinearLayout mapLayout;
    public final android.widget.LinearLayout poiSearchLayout;
    public final android.widget.ListView poiSearchListView;
    public final android.widget.ListView searchAddressListView;
    public final android.widget.TextView cityText;
    /**
     * Arguments are matched by position, and the subclass casts must follow this order. Swapping
     * two arguments of the same type, such as the two ListViews or the two LinearLayouts, still
     * compiles but binds the wrong view to a field.
     */
    protected BaseAddressSearchBinding(Object bindingComponent, android.view.View root_, int localFieldCount,
        com.baidu.mapapi.map.MapView mapView, android.widget.EditText keywordEdit, android.widget.ImageView backButton,
        android.widget.ImageView cityArrow, android.widget.ImageView currentLocationButton,
        android.widget.LinearLayout mapLayout, android.widget.LinearLayout poiSearchLayout, android.widget.ListView poiSearchListView,
        android.widget.ListView searchAddressListView, android.widget.TextView cityText) {
        super(bindingComponent, root_, localFieldCount);
        this.mapView = mapView;
        this.keywordEdit = keywordEdit;
        this.backButton = backButton;
        this.cityArrow = cityArrow;
        this.currentLocationButton = currentLocationButton;
        this.mapLayout = mapLayout;
        this.poiSearchLayout = poiSearchLayout;
        this.poiSearchListView = poiSearchListView;
        this.searchAddressListView = searchAddressListView;
        this.cityText = cityText;
    }
}
