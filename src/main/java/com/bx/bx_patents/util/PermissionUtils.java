package com.bx.bx_patents.util;

/**
 * Runtime permission helpers.
 */
public class PermissionUtils {
    /** Told when a requested permission has been granted. */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }
}
