/*
 * Dagger factory for Mpeg4DateHelper. FileDateResolver keeps a provider for this type and calls it
 * on every video lookup, so a provider backed by this factory gives each lookup a helper whose
 * earliest date and atom count start at 0.
 */
package com.bridato.syncdrive.android.model.mediadate;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class Mpeg4DateHelperFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

    public Mpeg4DateHelperFactory(Provider<Logger> loggerProvider,
            Provider<MediaStoreHelper> mediaStoreHelperProvider) {
        this.loggerProvider = loggerProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    @Override
    public Object get() {
        // Each get() creates a new helper, with logger and MediaStoreHelper resolved at that call.
        return new Mpeg4DateHelper(this.loggerProvider.get(),
                this.mediaStoreHelperProvider.get());
    }
}
