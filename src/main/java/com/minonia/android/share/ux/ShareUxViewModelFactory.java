package com.minonia.android.share.ux;

import com.minonia.android.logging.Logger;

import app.options.Options;

public final class ShareUxViewModelFactory implements dagger.internal.Factory<ShareLauncher> {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Options> optionsProvider;

    public ShareUxViewModelFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Options> optionsProvider) {
        this.loggerProvider = loggerProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public ShareLauncher get() {
        // Only the Logger goes through the constructor. Options is set on the options field
        // afterwards, so it is still unset while the constructor runs.
        ShareLauncher shareUxViewModel = new ShareLauncher(this.loggerProvider.get());
        shareUxViewModel.options = this.optionsProvider.get();
        return shareUxViewModel;
    }
}
