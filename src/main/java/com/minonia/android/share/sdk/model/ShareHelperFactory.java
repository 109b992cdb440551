/*
 * Supplies Dagger with a new ShareModelImpl on each get() call, built from a Logger fetched from
 * the stored Provider at call time.
 */
package com.minonia.android.share.sdk.model;

import com.minonia.android.logging.Logger;

public final class ShareHelperFactory implements dagger.internal.Factory<ShareModelImpl> {
    private final javax.inject.Provider<Logger> loggerProvider;

    public ShareHelperFactory(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ShareModelImpl get() {
        // Only a Logger is supplied.
        return new ShareModelImpl(this.loggerProvider.get());
    }
}
