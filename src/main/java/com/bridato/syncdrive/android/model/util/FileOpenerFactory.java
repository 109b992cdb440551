package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new DefaultFileOpener with the tracker current at that call.
 */
public final class FileOpenerFactory implements Factory<TrackedFileOpener> {

    private final Provider<InputStreamTracker> sessionProvider;

    public FileOpenerFactory(Provider<InputStreamTracker> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public TrackedFileOpener get() {
        return new DefaultFileOpener(sessionProvider.get());
    }

}
