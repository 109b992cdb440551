/*
 * Dagger members injector that sets the tracker field of a TrackerTarget to a DataChangeTracker
 * obtained from the provider.
 */
package com.bridato.syncdrive.android.model.errors;

public final class DataChangeTrackerInjector implements dagger.MembersInjector<TrackerTarget> {
    private final javax.inject.Provider<DataChangeTracker> trackerProvider;

    public DataChangeTrackerInjector(javax.inject.Provider<DataChangeTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(TrackerTarget instance) {
        // Asks the provider for a tracker on every injection, so whether targets share one depends
        // on the provider's binding.
        injectTracker(instance, trackerProvider.get());
    }

    public static void injectTracker(TrackerTarget instance, DataChangeTracker tracker) {
        instance.tracker = tracker;
    }
}
