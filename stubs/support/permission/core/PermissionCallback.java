// Stand-in for the permission library's PermissionCallback (support.permission.core), which is not
// in the tree nor served; written from its caller.
package support.permission.core;

public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
