/*
 * Lets a component subscribe a listener to permission request results.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import app.permissionresult.PermissionResultListener;

public interface PermissionStatusNotifier {

    void registerPermissionStatusListener(PermissionResultListener item);

}
