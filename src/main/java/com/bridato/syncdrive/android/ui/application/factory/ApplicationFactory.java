package com.bridato.syncdrive.android.ui.application.factory;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import e.b.d_2;
import f.a.a;

/**
 * Each get() builds a new InstallReferrerManager, fetching the logger and preferences store from
 * their holders at call time, not at construction.
 */
public final class ApplicationFactory implements d_2 {
    private final a<Logger> loggerProvider;

    private final a<PreferencesStore> settingsProvider;

    public ApplicationFactory(a<Logger> loggerProvider, a<PreferencesStore> settingsProvider) {

        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {

        return new InstallReferrerManager(loggerProvider.get(), settingsProvider.get());
    }
}
