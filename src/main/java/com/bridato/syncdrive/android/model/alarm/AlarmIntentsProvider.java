package com.bridato.syncdrive.android.model.alarm;

import android.content.Context;

import app.options.Options;
import app.token.Token;

import com.bridato.syncdrive.android.model.util.Notifier;

import e.b.d_2;

/**
 * Each get() call builds a new AlarmIntents. Every dependency is fetched from its provider at call
 * time, not when the provider is constructed.
 */
public final class AlarmIntentsProvider implements d_2 {
    private final f.a.a<Context> contextProvider;

    private final f.a.a<Token> settingsProvider;

    private final f.a.a<Options> featureConfigProvider;

    private final f.a.a<Notifier> notifierProvider;

    public AlarmIntentsProvider(f.a.a<Context> contextProvider,
            f.a.a<Token> settingsProvider,
            f.a.a<Options> featureConfigProvider, f.a.a<Notifier> notifierProvider) {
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
