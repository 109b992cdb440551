/*
 * Holds twelve providers and builds a new VaultSyncAdapterHelperBuilder on each create call,
 * resolving every provider at that moment. Unlike the Dagger factories beside it, this class is
 * not itself a Factory and is produced by SyncJobFactoryProvider. Because resolution happens
 * inside create rather than at construction, each builder gets whatever instances the bindings
 * supply at the time it is made. Building this object looks nothing up and can be done early
 * without cost.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.xml.XmlSearchResultsParserFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.sqlite.MaxArgsSqliteBatcher;
import com.minonia.android.logging.Logger;

import app.options.Options;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;
import app.providers.Helper;
import javax.inject.Provider;

public final class SyncJobFactory {
    /**
     * Fields keep providers, not instances, so nothing is resolved until create runs.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<RequestHeaders> requestHeadersProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<ConverterUtil> converterUtilProvider;
    private final Provider<Helper> helperProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    private final Provider<DvUrlBuilder> dvUrlBuilderProvider;
    private final Provider<XmlSearchResultsParserFactory> xmlSearchResultsParserFactoryProvider;
    private final Provider<ErrorBodyParser> errorBodyParserProvider;
    private final Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider;

    /**
     * The twelve parameters all have distinct types, so passing them in the wrong order fails to
     * compile rather than silently assigning the wrong field.
     */
    public SyncJobFactory(Provider<Logger> loggerProvider,
                          Provider<ApiConfigManager> apiConfigManagerProvider,
                          Provider<RequestHeaders> requestHeadersProvider,
                          Provider<TextComparer> textComparerProvider,
                          Provider<ConverterUtil> converterUtilProvider,
                          Provider<Helper> helperProvider,
                          Provider<Options> optionsProvider,
                          Provider<LocalBroadcastHelper> localBroadcastHelperProvider,
                          Provider<DvUrlBuilder> dvUrlBuilderProvider,
                          Provider<XmlSearchResultsParserFactory> xmlSearchResultsParserFactoryProvider,
                          Provider<ErrorBodyParser> errorBodyParserProvider,
                          Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider) {
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.textComparerProvider = textComparerProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.helperProvider = helperProvider;
        this.optionsProvider = optionsProvider;
        this.localBroadcastHelperProvider = localBroadcastHelperProvider;
        this.dvUrlBuilderProvider = dvUrlBuilderProvider;
        this.xmlSearchResultsParserFactoryProvider = xmlSearchResultsParserFactoryProvider;
        this.errorBodyParserProvider = errorBodyParserProvider;
        this.maxArgsSqliteBatcherProvider = maxArgsSqliteBatcherProvider;
    }


    /**
     * Each call returns a separate builder and nothing is cached. Java evaluates all twelve
     * provider lookups before the constructor runs, so a provider that throws makes create throw
     * before any builder exists.
     */
    public VaultSyncAdapterHelperBuilder create() {
        return new VaultSyncAdapterHelperBuilder(loggerProvider.get(),
                apiConfigManagerProvider.get(),
                requestHeadersProvider.get(),
                textComparerProvider.get(),
                converterUtilProvider.get(),
                helperProvider.get(),
                optionsProvider.get(),
                localBroadcastHelperProvider.get(),
                dvUrlBuilderProvider.get(),
                xmlSearchResultsParserFactoryProvider.get(),
                errorBodyParserProvider.get(),
                maxArgsSqliteBatcherProvider.get());
    }
}
