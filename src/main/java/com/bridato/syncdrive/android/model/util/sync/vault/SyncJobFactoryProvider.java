/*
 * Dagger factory that creates a SyncJobFactory and hands it the same twelve providers unresolved.
 * Nothing is looked up when get runs. Each dependency is fetched only when the returned factory's
 * create is called, and again on every later create. Each get yields a separate SyncJobFactory,
 * though all of them draw on the same providers.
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
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncJobFactoryProvider implements Factory {
    /**
     * Stored only to be forwarded, since this class never calls get on any of its providers.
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
     * The parameter order matches SyncJobFactory's constructor, which the call in get relies on.
     * Because the twelve types differ, a mismatch is a compile error.
     */
    public SyncJobFactoryProvider(Provider<Logger> loggerProvider,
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
     * Returns Object because Factory is implemented without a type argument, so callers must cast
     * the result to SyncJobFactory.
     */
    @Override public Object get() {
        return new SyncJobFactory(loggerProvider,
                apiConfigManagerProvider,
                requestHeadersProvider,
                textComparerProvider,
                converterUtilProvider,
                helperProvider,
                optionsProvider,
                localBroadcastHelperProvider,
                dvUrlBuilderProvider,
                xmlSearchResultsParserFactoryProvider,
                errorBodyParserProvider,
                maxArgsSqliteBatcherProvider);
    }
}
