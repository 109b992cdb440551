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

/**
 * Dagger factory that wraps the same twelve providers into a SyncJobFactory. Nothing is resolved
 * until SyncJobFactory.create runs.
 */
public final class SyncJobFactoryProvider implements Factory {
    private final Provider<Logger> settingsProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<RequestHeaders> networkProvider;
    private final Provider<TextComparer> sessionProvider;
    private final Provider<ConverterUtil> utilProvider;
    private final Provider<Helper> clientProvider;
    private final Provider<Options> configProvider;
    private final Provider<LocalBroadcastHelper> transportProvider;
    private final Provider<DvUrlBuilder> apiProvider;
    private final Provider<XmlSearchResultsParserFactory> xmlProvider;
    private final Provider<ErrorBodyParser> dataApiProvider;
    private final Provider<MaxArgsSqliteBatcher> sqliteProvider;

    /**
     * As in SyncJobFactory, the parameter names differ from the fields they fill. For example,
     * xmlParserFactoryProvider goes to xmlProvider and errorBodyParserProvider to dataApiProvider.
     */
    public SyncJobFactoryProvider(Provider<Logger> settingsProvider,
                                  Provider<ApiConfigManager> apiConfigProvider,
                                  Provider<RequestHeaders> networkProvider,
                                  Provider<TextComparer> sessionProvider,
                                  Provider<ConverterUtil> contentResolverProvider,
                                  Provider<Helper> utilProvider,
                                  Provider<Options> providerProvider,
                                  Provider<LocalBroadcastHelper> providerSourceProvider,
                                  Provider<DvUrlBuilder> calendarProvider,
                                  Provider<XmlSearchResultsParserFactory> xmlParserFactoryProvider,
                                  Provider<ErrorBodyParser> errorBodyParserProvider,
                                  Provider<MaxArgsSqliteBatcher> sqliteProvider) {
        this.settingsProvider = settingsProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
        this.utilProvider = contentResolverProvider;
        this.clientProvider = utilProvider;
        this.configProvider = providerProvider;
        this.transportProvider = providerSourceProvider;
        this.apiProvider = calendarProvider;
        this.xmlProvider = xmlParserFactoryProvider;
        this.dataApiProvider = errorBodyParserProvider;
        this.sqliteProvider = sqliteProvider;
    }

    /**
     * Each call returns a new SyncJobFactory that shares these provider objects. That constructor
     * maps by position, so this argument order must stay aligned with it.
     */
    @Override public Object get() {
        return new SyncJobFactory(settingsProvider,
                apiConfigProvider,
                networkProvider,
                sessionProvider,
                utilProvider,
                clientProvider,
                configProvider,
                transportProvider,
                apiProvider,
                xmlProvider,
                dataApiProvider,
                sqliteProvider);
    }
}
