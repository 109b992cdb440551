package com.minonia.android.share.sdk.model;

import com.minonia.android.logging.Logger;

public final class ShareHelperFactory implements dagger.internal.Factory<ShareModelImpl> {
    private final javax.inject.Provider<Logger> appConfigProvider;

    public ShareHelperFactory(javax.inject.Provider<Logger> appConfigProvider) {
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public ShareModelImpl get() {
        // Only a Logger is supplied; the field name appConfigProvider does not reflect its type.
        return new ShareModelImpl(this.appConfigProvider.get());
    }
}
