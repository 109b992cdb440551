package com.bridato.syncdrive.android.model.util;

public final class TrackedObjectInputStreamFactoryImplFactory implements e.b.d_2 {
    private final f.a.a<InputStreamTracker> trackerProvider;

    public TrackedObjectInputStreamFactoryImplFactory(f.a.a<InputStreamTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new factory around the tracker the provider hands out at that moment.
        InputStreamTracker tracker = trackerProvider.get();
        return new TrackedObjectInputStreamFactoryImpl(tracker);
    }
}
