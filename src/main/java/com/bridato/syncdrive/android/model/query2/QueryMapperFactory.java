/*
 * Dagger factory that builds a QueryMapper from four injected providers: configuration manager,
 * logger, converter and page size resolver.
 */
package com.bridato.syncdrive.android.model.query2;

import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QueryMapperFactory implements Factory<QueryMapper> {
    private final Provider<ApiConfigManager> configManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ConverterUtil> converterProvider;
    private final Provider<PageSizeResolver> pageSizeResolverProvider;

    public QueryMapperFactory(Provider<ApiConfigManager> configManagerProvider,
            Provider<Logger> loggerProvider, Provider<ConverterUtil> converterProvider,
            Provider<PageSizeResolver> pageSizeResolverProvider) {
        this.configManagerProvider = configManagerProvider;
        this.loggerProvider = loggerProvider;
        this.converterProvider = converterProvider;
        this.pageSizeResolverProvider = pageSizeResolverProvider;
    }

    /**
     * Each get() call asks every provider for an instance and constructs a new QueryMapper. This
     * factory caches nothing itself, so two calls return two separate mappers.
     */
    @Override
    public QueryMapper get() {
        return new QueryMapper(
                configManagerProvider.get(),
                loggerProvider.get(),
                converterProvider.get(),
                pageSizeResolverProvider.get()
        );
    }
}
