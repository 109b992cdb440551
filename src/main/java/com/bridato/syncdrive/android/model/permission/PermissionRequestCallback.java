/*
 * Builds a request from a payload and later receives its result with that payload.
 */
package com.bridato.syncdrive.android.model.permission;

public interface PermissionRequestCallback {
    PermissionRequest buildRequest(Object payload);

    void onPermissionResult(int statusCode, Object payload);
}
