/*
 * Dagger factory returning a new DefaultFileOpener per get(), each using the tracker fetched from
 * its provider at that call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileOpenerFactory implements Factory<TrackedFileOpener> {

    private final Provider<InputStreamTracker> inputStreamTrackerProvider;

    public FileOpenerFactory(Provider<InputStreamTracker> inputStreamTrackerProvider) {
        this.inputStreamTrackerProvider = inputStreamTrackerProvider;
    }

    @Override
    public TrackedFileOpener get() {
        return new DefaultFileOpener(inputStreamTrackerProvider.get());
    }

}
