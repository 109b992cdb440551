/*
 * Dagger factory that assembles a LocalyticsService from seven providers on each get() call. Six
 * dependencies are resolved right away, while the Firebase callback provider is passed through
 * whole, so the callback itself is resolved only when the service's flush() runs.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.firebase.FirebaseMessagingUtils;
import com.minonia.android.firebase.LocalyticsFirebaseCallback;
import com.minonia.android.logging.Logger;

import app.text.TextComparer;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsServiceFactory implements Factory<LocalyticsService> {

    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AccountInfoProvider> accountInfoProviderProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<FirebaseMessagingUtils> firebaseMessagingUtilsProvider;
    /**
     * Kept as a provider and never called here; it goes to the service as is.
     */
    private final Provider<LocalyticsFirebaseCallback> firebaseProvider;

    public LocalyticsServiceFactory( final Provider<Context> contextProvider,
                                     final Provider<Logger> loggerProvider,
                                     final Provider<AccountInfoProvider> accountInfoProviderProvider,
                                     final Provider<SharedPreferences> preferencesProvider,
                                     final Provider<TextComparer> textComparerProvider,
                                     final Provider<FirebaseMessagingUtils> firebaseMessagingUtilsProvider,
                                     final Provider<LocalyticsFirebaseCallback> firebaseProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.accountInfoProviderProvider = accountInfoProviderProvider;
        this.preferencesProvider = preferencesProvider;
        this.textComparerProvider = textComparerProvider;
        this.firebaseMessagingUtilsProvider = firebaseMessagingUtilsProvider;
        this.firebaseProvider = firebaseProvider;
    }

    @Override
    public LocalyticsService get() {
        // Each get() builds a new service, and the service's constructor calls
        // Localytics.setOptions, so every call here sets the SDK options again with the account id
        // current at that time.
        return new LocalyticsService(
                this.contextProvider.get(),
                this.loggerProvider.get(),
                this.accountInfoProviderProvider.get(),
                this.preferencesProvider.get(),
                this.textComparerProvider.get(),
                this.firebaseMessagingUtilsProvider.get(),
                this.firebaseProvider);
    }
}
