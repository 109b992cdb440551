/*
 * Dagger factory that builds a new LocalyticsSessionManager on each get() call from the Logger and
 * AccountInfoProvider its providers return at that time.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<LocalyticsSessionManager> {

    private final Provider<Logger> loggerProvider;
    private final Provider<AccountInfoProvider> accountInfoProviderProvider;

    public SessionManagerFactory(final Provider<Logger> loggerProvider, final Provider<AccountInfoProvider> accountInfoProviderProvider ) {
        this.loggerProvider = loggerProvider;
        this.accountInfoProviderProvider = accountInfoProviderProvider;
    }
    @Override
    public LocalyticsSessionManager get() {
        // Logger comes first to match the session manager's constructor; both providers are
        // queried anew on each call.
        return new LocalyticsSessionManager(this.loggerProvider.get(), this.accountInfoProviderProvider.get());
    }
}
