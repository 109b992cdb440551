/*
 * Creates AccountRemoveCallback objects for a given reset key. It holds providers rather than
 * resolved values, so each callback gets the logger, context and preference store that the
 * providers return at the moment createCallback is called.
 */
package com.minonia.android.account;

import android.content.Context;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

public class AccountRemoveCallbackFactory {

    private final javax.inject.Provider<PreferencesStore> preferenceStoreProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public AccountRemoveCallbackFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PreferencesStore> preferenceStoreProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    /**
     * Each call builds a new callback; AccountHelper.removeAccountWithCallback passes in its own
     * reset key.
     */
    public AccountRemoveCallback createCallback(String resetKey) {
        return new AccountRemoveCallback(loggerProvider.get(), contextProvider.get(), preferenceStoreProvider.get(), resetKey);
    }
}
