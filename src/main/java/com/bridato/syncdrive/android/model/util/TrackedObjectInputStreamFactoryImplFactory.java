/*
 * Dagger factory that returns a new TrackedObjectInputStreamFactoryImpl on every get call, built
 * around the input stream tracker its provider supplies at that moment.
 */
package com.bridato.syncdrive.android.model.util;

public final class TrackedObjectInputStreamFactoryImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<InputStreamTracker> trackerProvider;

    public TrackedObjectInputStreamFactoryImplFactory(javax.inject.Provider<InputStreamTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        InputStreamTracker tracker = trackerProvider.get();
        return new TrackedObjectInputStreamFactoryImpl(tracker);
    }
}
