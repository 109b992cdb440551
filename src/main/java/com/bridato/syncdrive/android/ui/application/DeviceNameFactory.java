/*
 * Returns the fixed device name "SyncDrive" as an Object after checking that the module is set.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import dagger.internal.Factory;

public final class DeviceNameFactory implements Factory<Object> {
    private final ApplicationModule module;

    public DeviceNameFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // The argument is a string literal, so it is never null here.
        CoreUtils.checkNotNull("SyncDrive", "Cannot return null from a non-@Nullable @Provides method");
        return "SyncDrive";
    }
}
