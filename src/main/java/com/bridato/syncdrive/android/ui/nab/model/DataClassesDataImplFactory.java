/*
 * Builds DataClassesDataImpl instances from injected providers for the shared services plus
 * per-call values: the Context, the sign-up object and the details flag. Each create call asks
 * every provider for a value at that moment, so whether instances are shared depends on the
 * bindings behind the providers.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.content.Context;

import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import app.text.TextComparer;

import javax.inject.Provider;

public class DataClassesDataImplFactory {

    private final Provider<UsageTaskFactory> usageTaskFactoryProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<ConverterUtil> converterProvider;

    public DataClassesDataImplFactory(Provider<UsageTaskFactory> usageTaskFactoryProvider,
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
     * Arguments follow the constructor's order. The new object registers itself as a preference
     * listener, so whoever calls this must later call free on the result.
     */
    public DataClassesDataImpl create(Context context, SignUpObject signUpObject, boolean enableDetails) {
        return new DataClassesDataImpl(usageTaskFactoryProvider.get(), preferencesStoreProvider.get(),
                featureFlagsProvider.get(), jsonStoreProvider.get(), sellaLioProvider.get(), textComparerProvider.get(),
                converterProvider.get(), context, signUpObject, enableDetails);
    }
}
