/*
 * Dagger factory that creates a new MediaUriHelper on each get() call, backed by the
 * StorageDirectories its provider returns.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.configuration.StorageDirectories;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaUriHelperFactory implements Factory {
    private final Provider<StorageDirectories> configurationProvider;

    public MediaUriHelperFactory(Provider<StorageDirectories> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    /**
     * Returns Object because Factory is implemented as a raw type.
     */
    @Override
    public Object get() {
        StorageDirectories configuration = configurationProvider.get();
        return new MediaUriHelper(configuration);
    }

}
