/*
 * Maps a layout resource id to the data-binding class that wraps an inflated view of that layout,
 * so each of the four listed layouts gets its own binding built from the given component and root
 * view.
 */
package androidx.databinding;

import android.view.View;

import com.telrotro.relation.R;
import com.telrotro.relation.databinding.AddressSearchBinding;
import com.telrotro.relation.databinding.LocationSettingBinding;
import com.telrotro.relation.databinding.MapBinding;
import com.telrotro.relation.databinding.TitleBinding;

/**
 * The app's layout-to-binding table, as the data-binding compiler would generate it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.ac_find_devices) {
            return new MapBinding(bindingComponent, view);
        } else if (layoutId == R.layout.ac_safe_area_map) {
            return new LocationSettingBinding(bindingComponent, view);
        } else if (layoutId == R.layout.ac_baidu_search_addr) {
            return new AddressSearchBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_title) {
            return new TitleBinding(bindingComponent, view);
        }
        // Any layout id not matched above yields null rather than a binding.
        return null;
    }
}
