package com.bridato.syncdrive.android.model.sharing;

import app.platform.tools.android.compat.LooperUtils;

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
    private final Provider<LooperUtils> handlerProvider;

    public ShareNotifierFactory(Provider<Logger> sessionProvider, Provider<PreferencesStore> dataManagerProvider, Provider<LooperUtils> handlerProvider) {
        this.sessionProvider = sessionProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public ShareNotifier get() {
        // Provider order follows the constructor: the Logger, then the PreferencesStore, then the
        // LooperUtils.
        return new ShareNotifier(sessionProvider.get(), dataManagerProvider.get(), handlerProvider.get());
    }
}
