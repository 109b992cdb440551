package com.minonia.android.share.ux;

import com.minonia.android.logging.Logger;

import app.options.Options;

public final class ShareUxViewModelFactory implements dagger.internal.Factory<ShareLauncher> {
    private final javax.inject.Provider<Logger> appConfigProvider;
    private final javax.inject.Provider<Options> presenterProvider;

    public ShareUxViewModelFactory(javax.inject.Provider<Logger> appConfigProvider, javax.inject.Provider<Options> presenterProvider) {
        this.appConfigProvider = appConfigProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ShareLauncher get() {
        // Only the Logger goes through the constructor. Options is set on the intentFactory field
        // afterwards, so it is still unset while the constructor runs.
        ShareLauncher shareUxViewModel = new ShareLauncher(this.appConfigProvider.get());
        shareUxViewModel.intentFactory = this.presenterProvider.get();
        return shareUxViewModel;
    }
}
