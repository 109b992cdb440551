/*
 * Dagger factory for PlaylistParserFactory: it keeps the four providers passed to its constructor
 * and forwards them, unresolved, to each PlaylistParserFactory it builds.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

public final class PlaylistParserFactoryFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ConverterUtil> utilsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;

    public PlaylistParserFactoryFactory(javax.inject.Provider<ConverterUtil> paramProvider,
            javax.inject.Provider<Logger> logProvider,
            javax.inject.Provider<ApiConfigManager> configProvider, javax.inject.Provider<AtpAuthService> authServiceProvider) {
        utilsProvider = paramProvider;
        loggerProvider = logProvider;
        configManagerProvider = configProvider;
        atpAuthServiceProvider = authServiceProvider;
    }

    /**
     * Builds a new PlaylistParserFactory on every call rather than caching one. Because it passes
     * on the providers rather than their values, no collaborator is obtained until createParser
     * runs on the result.
     */
    @Override
    public PlaylistParserFactory get() {
        return new PlaylistParserFactory(utilsProvider, loggerProvider, configManagerProvider,
                atpAuthServiceProvider);
    }
}
