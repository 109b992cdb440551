/*
 * Dagger factory that returns a new TrackedFileOutputStreamFactoryImpl on every get call, built
 * around the output stream tracker its provider supplies at that moment.
 */
package com.bridato.syncdrive.android.model.util;

public final class TrackedFileOutputStreamFactoryImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<OutputStreamTracker> trackerProvider;

    public TrackedFileOutputStreamFactoryImplFactory(javax.inject.Provider<OutputStreamTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        OutputStreamTracker tracker = trackerProvider.get();
        return new TrackedFileOutputStreamFactoryImpl(tracker);
    }
}
