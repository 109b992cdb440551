/*
 * Assembles an SncConfigRequest from nine injected collaborators: logging, API configuration, the
 * configurable callback, the configuration accessor, a converter, dispatchers, the
 * ConfigIdentifierHelper, auth token storage and a text comparer. Each get() resolves all nine
 * providers afresh and passes them to a new request. Apart from the providers themselves, the
 * factory keeps no state between calls.
 */
package com.minonia.android.snc;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationAccessor;

import snc.config.callbacks.SncConfigurable;
import app.text.TextComparer;

public final class SncConfigRequestFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    private final javax.inject.Provider<ConfigurationAccessor> configurationAccessorProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<TextComparer> textComparerProvider;
    private final javax.inject.Provider<SncConfigurable> sncConfigurableProvider;
    private final javax.inject.Provider<ConverterUtil> converterProvider;
    private final javax.inject.Provider<ConfigIdentifierHelper> configIdentifierHelperProvider;

    /**
     * Parameters arrive in a different order from the field declarations, and the assignments map
     * each one by name. A change to this signature must keep callers' positional arguments lined
     * up with these nine types.
     */
    public SncConfigRequestFactory(javax.inject.Provider<Logger> logProvider,
        javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
        javax.inject.Provider<SncConfigurable> sncConfigurableProvider,
        javax.inject.Provider<ConfigurationAccessor> configurationAccessorProvider,
        javax.inject.Provider<ConverterUtil> converterProvider,
        javax.inject.Provider<DispatcherProvider> dispatcherProvider,
        javax.inject.Provider<ConfigIdentifierHelper> configIdentifierHelperProvider,
        javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider,
        javax.inject.Provider<TextComparer> textComparerProvider) {
        this.logProvider = logProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sncConfigurableProvider = sncConfigurableProvider;
        this.configurationAccessorProvider = configurationAccessorProvider;
        this.converterProvider = converterProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configIdentifierHelperProvider = configIdentifierHelperProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.textComparerProvider = textComparerProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved in the same order as the SncConfigRequest constructor parameters,
        // logger first and text comparer last, so the constructor call is a straight positional
        // pass-through.
        Logger logger = this.logProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        SncConfigurable sncConfigurable = this.sncConfigurableProvider.get();
        ConfigurationAccessor configurationAccessor = this.configurationAccessorProvider.get();
        ConverterUtil converterUtil = this.converterProvider.get();
        // The local dispatcherProvider shadows the field of the same name. Within this method the
        // bare name means the resolved DispatcherProvider, which is why the field is read through
        // this.
        DispatcherProvider dispatcherProvider = this.dispatcherProvider.get();
        ConfigIdentifierHelper configIdentifierHelper = this.configIdentifierHelperProvider.get();
        AuthTokenStorage authTokenStorage = this.authTokenStorageProvider.get();
        TextComparer textComparer = this.textComparerProvider.get();
        // A fresh SncConfigRequest is returned on every call; nothing is cached here.
        return new SncConfigRequest(logger, apiConfigManager, sncConfigurable, configurationAccessor, converterUtil, dispatcherProvider, configIdentifierHelper, authTokenStorage, textComparer);
    }
}
