package com.bridato.syncdrive.android.model.alarm;

import android.content.Context;

import app.options.Options;
import app.token.Token;

import com.bridato.syncdrive.android.model.util.AppVersionInfo;

import dagger.internal.Factory;

/**
 * Each get() call builds a new AlarmIntents. Every dependency is fetched from its provider at call
 * time, not when the provider is constructed.
 */
public final class AlarmIntentsProvider implements Factory {
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<Token> settingsProvider;

    private final javax.inject.Provider<Options> featureConfigProvider;

    private final javax.inject.Provider<AppVersionInfo> notifierProvider;

    public AlarmIntentsProvider(javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<Token> settingsProvider,
            javax.inject.Provider<Options> featureConfigProvider, javax.inject.Provider<AppVersionInfo> notifierProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.featureConfigProvider = featureConfigProvider;
        this.notifierProvider = notifierProvider;
    }

    @Override
    public Object get() {
        return new AlarmIntents(contextProvider.get(), settingsProvider.get(),
                featureConfigProvider.get(), notifierProvider.get());
    }
}
