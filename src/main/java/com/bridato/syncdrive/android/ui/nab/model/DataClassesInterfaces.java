package com.bridato.syncdrive.android.ui.nab.model;

/**
 * Implemented by the screens that host the data class selection: they own the data, its view
 * controller and the permission notifier.
 */
public interface DataClassesInterfaces {

    DataClassesData getDataClassesData();

    DataClassesViewController getDataClassesViewController();

    PermissionStatusNotifier getPermissionStatusNotifier();

    void releaseDataClasses();
}
