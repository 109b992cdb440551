/*
 * Dagger factory that builds a new AlarmIntents on every get() call. It pulls the context, token,
 * options and app version info from its four injected providers at that moment, so later instances
 * reflect whatever those providers return then.
 */
package com.bridato.syncdrive.android.model.alarm;

import android.content.Context;

import app.options.Options;
import app.token.Token;

import com.bridato.syncdrive.android.model.util.AppVersionInfo;

import dagger.internal.Factory;

public final class AlarmIntentsProvider implements Factory {
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<Token> tokenProvider;

    private final javax.inject.Provider<Options> featureConfigProvider;

    private final javax.inject.Provider<AppVersionInfo> appVersionInfoProvider;

    public AlarmIntentsProvider(javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<Token> tokenProvider,
            javax.inject.Provider<Options> featureConfigProvider, javax.inject.Provider<AppVersionInfo> appVersionInfoProvider) {
        this.contextProvider = contextProvider;
        this.tokenProvider = tokenProvider;
        this.featureConfigProvider = featureConfigProvider;
        this.appVersionInfoProvider = appVersionInfoProvider;
    }

    @Override
    public Object get() {
        return new AlarmIntents(contextProvider.get(), tokenProvider.get(),
                featureConfigProvider.get(), appVersionInfoProvider.get());
    }
}
