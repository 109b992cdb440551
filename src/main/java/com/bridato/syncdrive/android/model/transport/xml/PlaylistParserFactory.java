package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

import java.io.InputStream;

/**
 * Creates one PlaylistXmlParser per stream. Every provider is asked for its value on each call, so
 * a parser gets whatever the providers return at that moment.
 */
public class PlaylistParserFactory {

    private final f.a.a<ConverterUtil> utilsProvider;
    private final f.a.a<Logger> sessionHelperProvider;
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<AtpAuthService> accountProvider;

    public PlaylistParserFactory(f.a.a<ConverterUtil> paramProvider, f.a.a<Logger> logProvider,
            f.a.a<ApiConfigManager> configProvider, f.a.a<AtpAuthService> authServiceProvider) {
        utilsProvider = paramProvider;
        sessionHelperProvider = logProvider;
        configManagerProvider = configProvider;
        accountProvider = authServiceProvider;
    }

    public PlaylistXmlParser createParser(InputStream stream, String repoId, String uid, String did, String sid) {
        final ConverterUtil utils = utilsProvider.get();
        final Logger log = sessionHelperProvider.get();
        final ApiConfigManager config = configManagerProvider.get();
        final AtpAuthService authService = accountProvider.get();
        return new PlaylistXmlParser(utils, log, config, authService, stream, repoId, uid, did, sid);
    }
}
