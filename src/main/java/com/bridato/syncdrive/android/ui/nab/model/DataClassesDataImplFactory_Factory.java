/*
 * Dagger factory that produces DataClassesDataImplFactory objects. It keeps the seven Provider
 * references and, on each get, passes the providers themselves to a new DataClassesDataImplFactory
 * instead of resolving them. Service instances are therefore obtained only later, when that
 * factory's create runs. The static create builds this factory from providers, newInstance builds
 * the target directly, and get is newInstance applied to the stored providers.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import app.text.TextComparer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataClassesDataImplFactory_Factory implements Factory<DataClassesDataImplFactory> {

    private final Provider<UsageTaskFactory> usageTaskFactoryProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<ConverterUtil> converterProvider;

    public DataClassesDataImplFactory_Factory(Provider<UsageTaskFactory> usageTaskFactoryProvider,
            Provider<PreferencesStore> preferencesStoreProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<JsonStore> jsonStoreProvider,
            Provider<SellaLio> sellaLioProvider, Provider<TextComparer> textComparerProvider, Provider<ConverterUtil> converterProvider) {
        this.usageTaskFactoryProvider = usageTaskFactoryProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.textComparerProvider = textComparerProvider;
        this.converterProvider = converterProvider;
    }

    /**
     * Entry point for wiring code; it only stores the providers and resolves nothing.
     */
    public static DataClassesDataImplFactory_Factory create(
            Provider<UsageTaskFactory> usageTaskFactoryProvider,
            Provider<PreferencesStore> preferencesStoreProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<JsonStore> jsonStoreProvider,
            Provider<SellaLio> sellaLioProvider, Provider<TextComparer> textComparerProvider, Provider<ConverterUtil> converterProvider) {
        return new DataClassesDataImplFactory_Factory(usageTaskFactoryProvider, preferencesStoreProvider, featureFlagsProvider,
                jsonStoreProvider, sellaLioProvider, textComparerProvider, converterProvider);
    }

    /**
     * Builds the target without going through a Factory instance, handing over the providers
     * unresolved.
     */
    public static DataClassesDataImplFactory newInstance(
            Provider<UsageTaskFactory> usageTaskFactoryProvider,
            Provider<PreferencesStore> preferencesStoreProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<JsonStore> jsonStoreProvider,
            Provider<SellaLio> sellaLioProvider, Provider<TextComparer> textComparerProvider, Provider<ConverterUtil> converterProvider) {
        return new DataClassesDataImplFactory(usageTaskFactoryProvider, preferencesStoreProvider, featureFlagsProvider,
                jsonStoreProvider, sellaLioProvider, textComparerProvider, converterProvider);
    }

    /**
     * Returns a new DataClassesDataImplFactory on every call; nothing is cached here.
     */
    @Override
    public DataClassesDataImplFactory get() {
        return newInstance(usageTaskFactoryProvider, preferencesStoreProvider, featureFlagsProvider, jsonStoreProvider,
                sellaLioProvider, textComparerProvider, converterProvider);
    }
}
