package com.minonia.android.account;

import android.content.Context;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

public class AccountRemoveCallbackFactory {

    private final f.a.a<PreferencesStore> preferenceStoreProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<Context> contextProvider;

    public AccountRemoveCallbackFactory(f.a.a<Logger> loggerProvider, f.a.a<Context> contextProvider, f.a.a<PreferencesStore> preferenceStoreProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    /**
     * All three providers are resolved on each call, so every callback gets the instances they
     * supply at that moment. resetKey is passed through unchecked.
     */
    public AccountRemoveCallback createCallback(String resetKey) {
        return new AccountRemoveCallback(loggerProvider.get(), contextProvider.get(), preferenceStoreProvider.get(), resetKey);
    }
}
