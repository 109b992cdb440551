/*
 * Supplies the TrackedObjectStreamFactory obtained from its provider without any change, after the
 * module and non-null checks.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.util.TrackedObjectStreamFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceUtilFactory implements Factory {
    private final DiModule module;
    private final Provider<TrackedObjectStreamFactory> trackedObjectStreamFactoryProvider;

    public PreferenceUtilFactory(DiModule diModule, Provider<TrackedObjectStreamFactory> provider) {
        this.module = diModule;
        this.trackedObjectStreamFactoryProvider = provider;
    }

    @Override
    public Object get() {
        // Provider lookup happens first; the module null check follows and throws a
        // NullPointerException when it fails. The returned object is the provider's instance
        // itself, so its scope is set there.
        TrackedObjectStreamFactory trackedObjectStreamFactory = this.trackedObjectStreamFactoryProvider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.requireNonNullWith(trackedObjectStreamFactory, "Cannot return null from a non-@Nullable @Provides method");
        return trackedObjectStreamFactory;
    }
}
