package com.bridato.syncdrive.android.model.errors;

public final class DataChangeTrackerInjector implements dagger.MembersInjector<TrackerTarget> {

    public static void injectTracker(TrackerTarget instance, DataChangeTracker tracker) {
        // Sets the tracker field directly and overwrites any earlier value.
        instance.tracker = tracker;
    }
}
