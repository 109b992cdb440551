package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

/**
 * Builds a new PlaylistParserFactory on every get(), each sharing the same four providers. Nothing
 * is resolved until createParser runs.
 */
public final class PlaylistParserFactoryFactory implements e.b.d_2 {

    private final f.a.a<ConverterUtil> utilsProvider;
    private final f.a.a<Logger> sessionHelperProvider;
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<AtpAuthService> accountProvider;

    public PlaylistParserFactoryFactory(f.a.a<ConverterUtil> paramProvider,
            f.a.a<Logger> logProvider,
            f.a.a<ApiConfigManager> configProvider, f.a.a<AtpAuthService> authServiceProvider) {
        utilsProvider = paramProvider;
        sessionHelperProvider = logProvider;
        configManagerProvider = configProvider;
        accountProvider = authServiceProvider;
    }

    @Override
    public PlaylistParserFactory get() {
        return new PlaylistParserFactory(utilsProvider, sessionHelperProvider, configManagerProvider,
                accountProvider);
    }
}
