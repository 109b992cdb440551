/*
 * Dagger Factory that builds a new ItemBundleHelper on each get() call. It takes each of the four
 * dependencies from its Provider at that moment, in the order of the helper's constructor
 * parameters.
 */
package com.bridato.syncdrive.android.model.util.bundlehelper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.minonia.android.logging.Logger;

import app.compat.BundleFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemBundleHelperFactory implements Factory<ItemBundleHelper> {
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<GroupDescriptionItemManager> groupRepositoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<BundleFactory> bundleFactoryProvider;

    public ItemBundleHelperFactory(Provider<ApiConfigManager> configManagerProvider, Provider<GroupDescriptionItemManager> repositoryProvider, Provider<Logger> loggerProvider2, Provider<BundleFactory> bundleFactoryProvider) {
        this.apiConfigManagerProvider = configManagerProvider;
        this.groupRepositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider2;
        this.bundleFactoryProvider = bundleFactoryProvider;
    }

    /**
     * Nothing is cached, so every call yields a separate helper with freshly provided
     * dependencies.
     */
    @Override
    public ItemBundleHelper get() {
        return new ItemBundleHelper(this.apiConfigManagerProvider.get(), this.groupRepositoryProvider.get(), this.loggerProvider.get(), this.bundleFactoryProvider.get());
    }
}
