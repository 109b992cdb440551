/*
 * Creates PlaylistXmlParser instances, each bound to one input stream and four caller-supplied
 * ids, from injected collaborators. The four providers are stored at construction and resolved
 * only inside createParser, once per call.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

import java.io.InputStream;

public class PlaylistParserFactory {

    private final javax.inject.Provider<ConverterUtil> utilsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;

    public PlaylistParserFactory(javax.inject.Provider<ConverterUtil> paramProvider, javax.inject.Provider<Logger> logProvider,
            javax.inject.Provider<ApiConfigManager> configProvider, javax.inject.Provider<AtpAuthService> authServiceProvider) {
        utilsProvider = paramProvider;
        loggerProvider = logProvider;
        configManagerProvider = configProvider;
        atpAuthServiceProvider = authServiceProvider;
    }

    /**
     * Each call asks every provider for an instance again, so whether parsers share a logger,
     * converter, config manager or auth service depends on the providers' scoping. The parser
     * reads and closes the stream, so each stream needs a new parser.
     */
    public PlaylistXmlParser createParser(InputStream stream, String repoId, String uid, String did, String sid) {
        final ConverterUtil utils = utilsProvider.get();
        final Logger log = loggerProvider.get();
        final ApiConfigManager config = configManagerProvider.get();
        final AtpAuthService authService = atpAuthServiceProvider.get();
        return new PlaylistXmlParser(utils, log, config, authService, stream, repoId, uid, did, sid);
    }
}
