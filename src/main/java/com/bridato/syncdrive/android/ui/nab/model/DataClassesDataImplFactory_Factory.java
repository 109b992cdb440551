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

/**
 * Supplies DataClassesDataImplFactory to the injector from seven dependency providers.
 */
public final class DataClassesDataImplFactory_Factory implements Factory<DataClassesDataImplFactory> {

    /**
     * The providers themselves are passed on, not their values, so nothing is resolved until
     * DataClassesDataImplFactory.create runs.
     */
    private final Provider<UsageTaskFactory> storageMeterTaskFactoryProvider;
    private final Provider<PreferencesStore> preferencesEndPointProvider;
    private final Provider<FeatureFlags> featureFlagProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<TextComparer> textUtilsProvider;
    private final Provider<ConverterUtil> converterProvider;

    public DataClassesDataImplFactory_Factory(Provider<UsageTaskFactory> storageMeterTaskFactoryProvider,
            Provider<PreferencesStore> preferencesEndPointProvider, Provider<FeatureFlags> featureFlagProvider, Provider<JsonStore> jsonStoreProvider,
            Provider<SellaLio> sellaLioProvider, Provider<TextComparer> textUtilsProvider, Provider<ConverterUtil> converterProvider) {
        this.storageMeterTaskFactoryProvider = storageMeterTaskFactoryProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.converterProvider = converterProvider;
    }

    /**
     * Builds this factory. The argument order must match the constructor.
     */
    public static DataClassesDataImplFactory_Factory create(
            Provider<UsageTaskFactory> storageMeterTaskFactoryProvider,
            Provider<PreferencesStore> preferencesEndPointProvider, Provider<FeatureFlags> featureFlagProvider, Provider<JsonStore> jsonStoreProvider,
            Provider<SellaLio> sellaLioProvider, Provider<TextComparer> textUtilsProvider, Provider<ConverterUtil> converterProvider) {
        return new DataClassesDataImplFactory_Factory(storageMeterTaskFactoryProvider, preferencesEndPointProvider, featureFlagProvider,
                jsonStoreProvider, sellaLioProvider, textUtilsProvider, converterProvider);
    }

    /**
     * Builds the target factory directly. The argument order must match the
     * DataClassesDataImplFactory constructor.
     */
    public static DataClassesDataImplFactory newInstance(
            Provider<UsageTaskFactory> storageMeterTaskFactoryProvider,
            Provider<PreferencesStore> preferencesEndPointProvider, Provider<FeatureFlags> featureFlagProvider, Provider<JsonStore> jsonStoreProvider,
            Provider<SellaLio> sellaLioProvider, Provider<TextComparer> textUtilsProvider, Provider<ConverterUtil> converterProvider) {
        return new DataClassesDataImplFactory(storageMeterTaskFactoryProvider, preferencesEndPointProvider, featureFlagProvider,
                jsonStoreProvider, sellaLioProvider, textUtilsProvider, converterProvider);
    }

    @Override
    public DataClassesDataImplFactory get() {
        // Each call returns a new DataClassesDataImplFactory, not a shared one.
        return newInstance(storageMeterTaskFactoryProvider, preferencesEndPointProvider, featureFlagProvider, jsonStoreProvider,
                sellaLioProvider, textUtilsProvider, converterProvider);
    }
}
