/*
 * Builds a ShareNotifier by pulling a Logger, a PreferencesStore and a LooperUtils from its three
 * providers. It keeps no instance, so each get() call yields a new notifier with its own empty
 * listener list.
 */
package com.bridato.syncdrive.android.model.sharing;

import app.platform.tools.android.compat.LooperUtils;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareNotifierFactory implements Factory<ShareNotifier> {
    private final Provider<Logger> loggerProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<LooperUtils> looperUtilsProvider;

    /**
     * The providers are stored unresolved; nothing is fetched until get() runs.
     */
    public ShareNotifierFactory(Provider<Logger> loggerProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<LooperUtils> looperUtilsProvider) {
        this.loggerProvider = loggerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    @Override
    public ShareNotifier get() {
        // Provider order follows the constructor: the Logger, then the PreferencesStore, then the
        // LooperUtils.
        return new ShareNotifier(loggerProvider.get(), preferencesStoreProvider.get(), looperUtilsProvider.get());
    }
}
