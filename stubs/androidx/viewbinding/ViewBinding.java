// Stand-in for androidx.viewbinding's ViewBinding (its version that PermissionX names is not served).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
