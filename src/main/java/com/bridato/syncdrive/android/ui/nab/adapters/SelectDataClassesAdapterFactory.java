/*
 * Builds SelectDataClassesAdapter instances. Each shared dependency is pulled from its Provider at
 * create time and paired with the DataClassesInterfaces and LayoutInflater the caller passes in.
 * Providers are stored instead of values, so nothing is resolved when the factory is built. Each
 * create call gets whatever the providers return at that moment.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.view.LayoutInflater;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.minonia.android.accessibility.AccessibilityFeatureManager;

import app.fragment.FragmentHost;

import javax.inject.Provider;

import java.util.Map;

public class SelectDataClassesAdapterFactory {
    /**
     * Each field holds a Provider, not a value; get is called only inside create.
     */
    private final Provider<WifiStatusProvider> wifiStatusProviderProvider;
    private final Provider<ConverterUtil> converterProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<Map<String, FragmentHost>> uiDataClassSettingLinksProvider;
    private final Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider;
    private final Provider<BackupPathHelper> backupPathHelperProvider;

    /**
     * Creates a new instance of {@link SelectDataClassesAdapterFactory}
     */
    public SelectDataClassesAdapterFactory(Provider<WifiStatusProvider> wifiStatusProvider,
            Provider<ConverterUtil> converter,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<Map<String, FragmentHost>> uiDataClassSettingLinks,
            Provider<AccessibilityFeatureManager> accessibilityFeatureManager,
            Provider<BackupPathHelper> backupPathHelperProvider) {
        this.wifiStatusProviderProvider = wifiStatusProvider;
        this.converterProvider = converter;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.uiDataClassSettingLinksProvider = uiDataClassSettingLinks;
        this.accessibilityFeatureManagerProvider = accessibilityFeatureManager;
        this.backupPathHelperProvider = backupPathHelperProvider;
    }

    /**
     * Creates a new instance of {@link SelectDataClassesAdapter}
     */
    public SelectDataClassesAdapter create(DataClassesInterfaces dataclassesInterfaces, LayoutInflater inflater) {
        // Arguments follow the adapter constructor's order: Wi-Fi status, converter, API config,
        // settings links, accessibility manager and backup path helper, then the caller's
        // interfaces and inflater. Swapping two dependencies of the same type would still compile.
        return new SelectDataClassesAdapter(wifiStatusProviderProvider.get(),converterProvider.get(),
                apiConfigManagerProvider.get(), uiDataClassSettingLinksProvider.get(),
                accessibilityFeatureManagerProvider.get(), backupPathHelperProvider.get(),
                dataclassesInterfaces, inflater);
    }
}
