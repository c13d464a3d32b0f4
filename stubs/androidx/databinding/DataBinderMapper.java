// Stand-in for androidx data binding's DataBinderMapper (the data binding runtime is not served
// here): which binding class a layout gets; the app's DataBinderMapperImpl holds its table.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
