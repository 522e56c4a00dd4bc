// Stand-in for OnPermissionCallback of com.hjq.permissions (not served by any registry): told which
// asked permissions were granted and which denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all is true when every permission asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when Android will not ask the user again for one of them. */
    void onDenied(List<String> permissions, boolean never);
}
