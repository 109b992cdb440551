/*
 * Passes through the TrackedObjectInputStreamFactoryImpl taken from its provider as the bound
 * value, with no wrapping or conversion.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStreamFactoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceUtilFactory implements Factory {
    private final DiModule module;
    private final Provider<TrackedObjectInputStreamFactoryImpl> trackedObjectInputStreamFactoryProvider;

    public DeviceUtilFactory(DiModule diModule, Provider<TrackedObjectInputStreamFactoryImpl> trackedObjectInputStreamFactoryProvider) {
        this.module = diModule;
        this.trackedObjectInputStreamFactoryProvider = trackedObjectInputStreamFactoryProvider;
    }

    @Override
    public Object get() {
        // Whatever instance the provider yields is returned as is, so its lifetime and sharing are
        // decided by that provider, not here.
        TrackedObjectInputStreamFactoryImpl trackedObjectInputStreamFactoryImpl = this.trackedObjectInputStreamFactoryProvider.get();
        // A null module ends the call with a NullPointerException after the provider lookup.
        if (this.module == null) {
            throw null;
        }
        CoreUtils.requireNonNullWith(trackedObjectInputStreamFactoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return trackedObjectInputStreamFactoryImpl;
    }
}
