/*
 * Dagger factory that builds a new LocalDetailDescriptionFactory on each get() call from a
 * MediaUriHelper, a Logger and a StorageDirectories drawn from their providers.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalDetailFactory implements Factory {
    private final Provider<MediaUriHelper> uriHelperProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<StorageDirectories> configProvider;

    public LocalDetailFactory(Provider<MediaUriHelper> uriHelperProvider,
            Provider<Logger> loggerProvider,
            Provider<StorageDirectories> configProvider) {
        this.uriHelperProvider = uriHelperProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    /**
     * Asks each provider once per call and passes the results in the order the
     * LocalDetailDescriptionFactory constructor takes them.
     */
    @Override
    public Object get() {
        MediaUriHelper uriHelper = uriHelperProvider.get();
        Logger logger = loggerProvider.get();
        StorageDirectories config = configProvider.get();
        return new LocalDetailDescriptionFactory(uriHelper, logger, config);
    }

}
