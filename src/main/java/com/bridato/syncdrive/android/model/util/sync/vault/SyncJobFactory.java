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

/**
 * Holds twelve providers and builds a VaultSyncAdapterHelperBuilder from them on demand.
 */
public final class SyncJobFactory {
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
     * Parameter names do not match the fields they fill, and the assignments below go by position.
     * For example, contentResolverProvider is stored as utilProvider, utilProvider as
     * clientProvider, and calendarProvider as apiProvider.
     */
    public SyncJobFactory(Provider<Logger> settingsProvider,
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
     * All twelve providers are resolved on each call, so each builder gets the instances current
     * at that moment. Arguments follow the field declaration order, which must match the builder's
     * constructor.
     */
    public VaultSyncAdapterHelperBuilder create() {
        return new VaultSyncAdapterHelperBuilder(settingsProvider.get(),
                apiConfigProvider.get(),
                networkProvider.get(),
                sessionProvider.get(),
                utilProvider.get(),
                clientProvider.get(),
                configProvider.get(),
                transportProvider.get(),
                apiProvider.get(),
                xmlProvider.get(),
                dataApiProvider.get(),
                sqliteProvider.get());
    }
}
