/*
 * Builds device information as a String-to-String HashMap each time get() runs, with no provider
 * behind it.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import dagger.internal.Factory;

import java.util.HashMap;

public final class DeviceInfoMapFactory implements Factory<Object> {
    private final ApplicationModule module;

    public DeviceInfoMapFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // A new map is made on every call, so one caller changing its map does not affect the
        // next; for example, two calls give two maps, each holding devicedisplayname=SyncDrive and
        // devicetype=SYNC.
        HashMap<String, String> map = new HashMap<>();
        map.put("devicedisplayname", "SyncDrive");
        map.put("devicetype", "SYNC");
        CoreUtils.checkNotNull(map, "Cannot return null from a non-@Nullable @Provides method");
        return map;
    }
}
