/*
 * Builds a UserPreferencesService from six dependencies, each held as a Provider rather than as a
 * value. The constructor only stores the providers. get() then asks each one in turn, in the order
 * logger, context, gson, helper, preference manager and network manager, and passes the results by
 * position to the UserPreferencesService constructor. Nothing is cached here, so every get() call
 * constructs a new service.
 */
package com.minonia.android.userpreferences;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserPreferencesManagerFactory implements Factory<Object> {
    /**
     * Keeping providers instead of values puts off each dependency lookup until get() runs.
     */
    private final Provider<Logger> logger;
    private final Provider<Context> context;
    private final Provider<Gson> gson;
    private final Provider<UserPreferencesHelper> helper;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<NetworkManager> networkManagerProvider;

    public UserPreferencesManagerFactory(Provider<Logger> logger, Provider<Context> context, Provider<Gson> gson, Provider<UserPreferencesHelper> helper, Provider<PreferenceManager> preferenceManagerProvider, Provider<NetworkManager> networkManagerProvider) {
        this.logger = logger;
        this.context = context;
        this.gson = gson;
        this.helper = helper;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public Object get() {
        return new UserPreferencesService(this.logger.get(), this.context.get(), this.gson.get(), this.helper.get(), this.preferenceManagerProvider.get(), this.networkManagerProvider.get());
    }
}
