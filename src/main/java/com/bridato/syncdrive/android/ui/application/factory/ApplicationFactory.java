/*
 * Dagger factory that builds a new InstallReferrerManager on every get call, taking a Logger and a
 * PreferencesStore from its two providers at that moment.
 */
package com.bridato.syncdrive.android.ui.application.factory;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    private final Provider<PreferencesStore> preferencesStoreProvider;

    public ApplicationFactory(Provider<Logger> loggerProvider, Provider<PreferencesStore> preferencesStoreProvider) {

        this.loggerProvider = loggerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
    }

    @Override
    public Object get() {

        // Providers are resolved on each call, so each result gets whatever instances the
        // providers hand out then.
        return new InstallReferrerManager(loggerProvider.get(), preferencesStoreProvider.get());
    }
}
