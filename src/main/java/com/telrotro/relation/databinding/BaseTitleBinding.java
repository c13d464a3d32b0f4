/*
 * Base for the title layout's binding. Its constructor passes only the binding component, root
 * view and local field count on to ViewDataBinding.
 */
package com.telrotro.relation.databinding;

import androidx.databinding.ViewDataBinding;

abstract public class BaseTitleBinding extends ViewDataBinding {

    protected BaseTitleBinding(Object bindingComponent, android.view.View root_, int localFieldCount,
    android.widget.TextView content, com.telrotro.relation.device.view.BounceScrollView scrollView, android.widget.TextView title,android.widget.TextView tvLeft,
    android.widget.TextView tvRight) {
        super(bindingComponent, root_, localFieldCount);
    }
}
