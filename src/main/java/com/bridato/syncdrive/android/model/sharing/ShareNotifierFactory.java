package com.bridato.syncdrive.android.model.sharing;

import app.compat.CompatItemH;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a separate ShareNotifier from whatever the providers return at that moment.
 */
public final class ShareNotifierFactory implements Factory<ShareNotifier> {
    private final Provider<Logger> sessionProvider;
    private final Provider<PreferencesStore> dataManagerProvider;
    private final Provider<CompatItemH> handlerProvider;

    public ShareNotifierFactory(Provider<Logger> sessionProvider, Provider<PreferencesStore> dataManagerProvider, Provider<CompatItemH> handlerProvider) {
        this.sessionProvider = sessionProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public ShareNotifier get() {
        // Provider order follows the constructor: the Logger, then the PreferencesStore, then the
        // CompatItemH.
        return new ShareNotifier(sessionProvider.get(), dataManagerProvider.get(), handlerProvider.get());
    }
}
