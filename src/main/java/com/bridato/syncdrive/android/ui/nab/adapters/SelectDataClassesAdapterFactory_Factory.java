/*
 * Implements Dagger's Factory contract for SelectDataClassesAdapterFactory. It holds the six
 * Providers it was built with, and each get builds a new SelectDataClassesAdapterFactory around
 * those same Providers without resolving any of them. create wraps the providers in this class,
 * and newInstance builds the product directly. get delegates to newInstance, so both paths
 * construct the product the same way. Nothing is cached here, so every get returns a distinct
 * product that shares the same providers.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.accessibility.AccessibilityFeatureManager;

import app.fragment.FragmentHost;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Map;

public final class SelectDataClassesAdapterFactory_Factory implements Factory<SelectDataClassesAdapterFactory> {
    /**
     * Passed on unchanged to the product; unlike its siblings, this Provider field carries no
     * Provider suffix in its name.
     */
    private final Provider<WifiStatusProvider> wifiStatusProvider;
    private final Provider<ConverterUtil> converterProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<Map<String, FragmentHost>> uiDataClassSettingLinksProvider;
    private final Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider;
    private final Provider<BackupPathHelper> backupPathHelperProvider;

    /**
     * Only stores the six providers; none of them is called here.
     */
    public SelectDataClassesAdapterFactory_Factory(Provider<WifiStatusProvider> wifiStatusProvider,
                                                   Provider<ConverterUtil> converterProvider,
                                                   Provider<ApiConfigManager> apiConfigManagerProvider,
                                                   Provider<Map<String, FragmentHost>> uiDataClassSettingLinksProvider,
                                                   Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider,
                                                   Provider<BackupPathHelper> backupPathHelperProvider) {
        this.wifiStatusProvider = wifiStatusProvider;
        this.converterProvider = converterProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.uiDataClassSettingLinksProvider = uiDataClassSettingLinksProvider;
        this.accessibilityFeatureManagerProvider = accessibilityFeatureManagerProvider;
        this.backupPathHelperProvider = backupPathHelperProvider;
    }

    /**
     * Static entry point that only wraps the providers; nothing is resolved until the product's
     * own create runs.
     */
    public static SelectDataClassesAdapterFactory_Factory create(Provider<WifiStatusProvider> wifiStatusProvider,
                                                                 Provider<ConverterUtil> converterProvider,
                                                                 Provider<ApiConfigManager> apiConfigManagerProvider,
                                                                 Provider<Map<String, FragmentHost>> uiDataClassSettingLinksProvider,
                                                                 Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider,
                                                                 Provider<BackupPathHelper> backupPathHelperProvider) {
        return new SelectDataClassesAdapterFactory_Factory(wifiStatusProvider, converterProvider,
                apiConfigManagerProvider,uiDataClassSettingLinksProvider, accessibilityFeatureManagerProvider, backupPathHelperProvider);
    }

    /**
     * Hands over the providers themselves, not their values, so the product resolves them only
     * when it creates an adapter.
     */
    public static SelectDataClassesAdapterFactory newInstance(Provider<WifiStatusProvider> wifiStatusProvider,
                                                              Provider<ConverterUtil> converterProvider,
                                                              Provider<ApiConfigManager> apiConfigManagerProvider,
                                                              Provider<Map<String, FragmentHost>> uiDataClassSettingLinksProvider,
                                                              Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider,
                                                              Provider<BackupPathHelper> backupPathHelperProvider) {
        // The order must match the product constructor's parameters: Wi-Fi status, converter, API
        // config, settings links, accessibility manager, then backup path helper.
        return new SelectDataClassesAdapterFactory(wifiStatusProvider, converterProvider,
                apiConfigManagerProvider,uiDataClassSettingLinksProvider,
                accessibilityFeatureManagerProvider, backupPathHelperProvider);
    }

    @Override
    public SelectDataClassesAdapterFactory get() {
        // No scoping is applied: each call constructs a fresh product around the same six
        // providers.
        return newInstance(wifiStatusProvider, converterProvider, apiConfigManagerProvider, uiDataClassSettingLinksProvider,
                accessibilityFeatureManagerProvider, backupPathHelperProvider);
    }
}
