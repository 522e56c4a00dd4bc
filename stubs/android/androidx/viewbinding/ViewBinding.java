// Stand-in for the AndroidX view-binding runtime (not served by any registry): a binding exposes its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
