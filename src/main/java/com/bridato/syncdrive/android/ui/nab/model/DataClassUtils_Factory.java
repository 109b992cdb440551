/*
 * Dagger factory for DataClassUtils. It keeps one provider for each constructor dependency. Each
 * get() pulls a value from every provider and builds a new DataClassUtils, so it does no caching
 * of its own. The static newInstance builds directly from values that are already resolved.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.content.Context;

import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so a component can ask it for DataClassUtils instances.
 */
public final class DataClassUtils_Factory implements Factory<DataClassUtils> {
    /**
     * Providers are kept unresolved, and each one is queried only when get() runs.
     */
    private final Provider<Context> contextProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<SellaLio> sellaLioProvider;

    private final Provider<ActivityLauncher2> baseActivityUtilsProvider;

    private final Provider<AuthTokenStorage> authenticationStorageProvider;

    private final Provider<JsonStore> jsonStoreProvider;

    private final Provider<SettingsTracker> analyticsSettingsProvider;

    private final Provider<PermissionManager> permissionManagerProvider;

    /**
     * Only stores the providers and calls none of them, so building the factory does not create
     * any dependency.
     */
    public DataClassUtils_Factory(Provider<Context> contextProvider,
                                  Provider<ApiConfigManager> apiConfigManagerProvider,
                                  Provider<SellaLio> sellaLioProvider,
                                  Provider<ActivityLauncher2> baseActivityUtilsProvider,
                                  Provider<AuthTokenStorage> authenticationStorageProvider,
                                  Provider<JsonStore> jsonStoreProvider,
                                  Provider<SettingsTracker> analyticsSettingsProvider,
                                  Provider<PermissionManager> permissionManagerProvider) {
        this.contextProvider = contextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.baseActivityUtilsProvider = baseActivityUtilsProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.analyticsSettingsProvider = analyticsSettingsProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    /**
     * Static entry point that is equivalent to the constructor, with the providers in the same
     * order.
     */
    public static DataClassUtils_Factory create(Provider<Context> contextProvider,
                                                Provider<ApiConfigManager> apiConfigManagerProvider,
                                                Provider<SellaLio> sellaLioProvider,
                                                Provider<ActivityLauncher2> baseActivityUtilsProvider,
                                                Provider<AuthTokenStorage> authenticationStorageProvider,
                                                Provider<JsonStore> jsonStoreProvider,
                                                Provider<SettingsTracker> analyticsSettingsProvider,
                                                Provider<PermissionManager> permissionManagerProvider) {
        return new DataClassUtils_Factory(contextProvider, apiConfigManagerProvider, sellaLioProvider, baseActivityUtilsProvider, authenticationStorageProvider, jsonStoreProvider, analyticsSettingsProvider, permissionManagerProvider);
    }

    /**
     * Skips the providers entirely. The arguments go to DataClassUtils positionally, so the order
     * must match its constructor exactly.
     */
    public static DataClassUtils newInstance(Context context,
                                             ApiConfigManager apiConfigManager,
                                             SellaLio sellaLio,
                                             ActivityLauncher2 baseActivityUtils,
                                             AuthTokenStorage authenticationStorage,
                                             JsonStore jsonStore,
                                             SettingsTracker analyticsSettings,
                                             PermissionManager permissionManager) {
        return new DataClassUtils(context, apiConfigManager, sellaLio, baseActivityUtils, authenticationStorage, jsonStore, analyticsSettings, permissionManager);
    }

    @Override
    public DataClassUtils get() {
        // Every call queries each of the eight providers in constructor order and returns a new
        // DataClassUtils, so two calls give two separate objects.
        return newInstance(contextProvider.get(), apiConfigManagerProvider.get(), sellaLioProvider.get(), baseActivityUtilsProvider.get(), authenticationStorageProvider.get(), jsonStoreProvider.get(), analyticsSettingsProvider.get(), permissionManagerProvider.get());
    }
}
