/*
 * Contract for code that refreshes, clears and enables or disables handset storage. The update
 * call takes a Context plus seven boolean flags describing storage and permission state.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;

public interface HandsetStorageUpdater {

    public abstract void updateHandsetStorage(Context context, boolean hasExternalStorage, boolean canWriteStorage, boolean isExternalStorageEmulated, boolean applicationHasWriteStoragePermission, boolean ignoreFileFilter, boolean supportsFileTypeFilter, boolean aiCaptureDir);

    public abstract void clearHandsetStorage(Context context);

    public abstract void setStorageEnabled(boolean enabled);

}
