/*
 * Dagger factory that builds a new LocalyticsFirebaseCallback on every get() call. It resolves the
 * context, logger, account info provider, state restorer and intent handler from their providers
 * at that moment. Each call creates a separate callback, so whether the underlying collaborators
 * are shared depends on how those providers are scoped.
 */
package com.minonia.android.firebase;

import android.content.Context;

import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.analytics.StateRestorer;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalyticsFirebaseCallbackFactory
    implements Factory
{
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AccountInfoProvider> accountInfoProviderProvider;
    private final Provider<StateRestorer> stateRestorerProvider;
    private final Provider<IntentHandler> intentHandlerProvider;

    public LocalyticsFirebaseCallbackFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider, Provider<AccountInfoProvider> accountInfoProviderProvider, Provider<StateRestorer> stateRestorerProvider, Provider<IntentHandler> intentHandlerProvider)
    {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.accountInfoProviderProvider = accountInfoProviderProvider;
        this.stateRestorerProvider = stateRestorerProvider;
        this.intentHandlerProvider = intentHandlerProvider;
    }

    @Override
    public final Object get()
    {
        // Arguments follow the callback constructor's order: context, logger, account info, state
        // restorer, intent handler.
        return new LocalyticsFirebaseCallback(contextProvider.get(), loggerProvider.get(), accountInfoProviderProvider.get(), stateRestorerProvider.get(), intentHandlerProvider.get());
    }
}
