package com.telrotro.relation.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Holds references to the views with ids.
 */
abstract public class BaseAddressSearchBinding extends ViewDataBinding {

    // views with ids
    public final com.baidu.mapapi.map.MapView searchAddressBmapView;
    /**
     * Each field is a view from the layout; which one comes from the index map in the concrete
     * binding class, not from the order of the parameters here.
     */
    public final android.widget.EditText searchAddressKeywordEdit;
    public final android.widget.ImageView searchAddressTitleBackButton;
    public final android.widget.ImageView searchAddressTitleCityArrow;
    public final android.widget.ImageView searchAddressTitleCurrentLocationButton;
    public final android.widget.LinearLayout searchAddressTitleMapLayout;
    public final android.widget.LinearLayout poiSearchLayout;
    public final android.widget.ListView poiSearchListView;
    public final android.widget.ListView searchAddressTitleSearchAddressListView;
    public final android.widget.TextView searchAddressTitleTitle;
    /**
     * The parameters arrive in the concrete class's cast order, not in index order, so a
     * reordering here must be matched there or the views land in the wrong fields.
     */
    protected BaseAddressSearchBinding(Object bindingComponent, android.view.View root_, int localFieldCount,
        com.baidu.mapapi.map.MapView searchAddressBmapView, android.widget.EditText searchAddressKeywordEdit, android.widget.ImageView searchAddressTitleBackButton,
        android.widget.ImageView searchAddressTitleCityArrow, android.widget.ImageView searchAddressTitleCurrentLocationButton,
        android.widget.LinearLayout searchAddressTitleMapLayout, android.widget.LinearLayout poiSearchLayout, android.widget.ListView poiSearchListView,
        android.widget.ListView searchAddressTitleSearchAddressListView, android.widget.TextView searchAddressTitleTitle) {
        // localFieldCount is 0 because this layout observes no variables.
        super(bindingComponent, root_, localFieldCount);
        this.searchAddressBmapView = searchAddressBmapView;
        this.searchAddressKeywordEdit = searchAddressKeywordEdit;
        this.searchAddressTitleBackButton = searchAddressTitleBackButton;
        this.searchAddressTitleCityArrow = searchAddressTitleCityArrow;
        this.searchAddressTitleCurrentLocationButton = searchAddressTitleCurrentLocationButton;
        this.searchAddressTitleMapLayout = searchAddressTitleMapLayout;
        this.poiSearchLayout = poiSearchLayout;
        this.poiSearchListView = poiSearchListView;
        this.searchAddressTitleSearchAddressListView = searchAddressTitleSearchAddressListView;
        this.searchAddressTitleTitle = searchAddressTitleTitle;
    }
}
