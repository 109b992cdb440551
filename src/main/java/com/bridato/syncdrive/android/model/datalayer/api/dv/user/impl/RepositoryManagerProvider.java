/*
 * Builds a RepositoryManager from six providers. Logger, session, URL builder, config and
 * attributes are resolved with get() at creation time. The DvApi provider is passed on unresolved,
 * because RepositoryManager calls get() on it for each request.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import java.util.Map;

public final class RepositoryManagerProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<AtpAuthService> sessionProvider;
    private final javax.inject.Provider<DvUrlBuilder> dvUrlBuilderProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private final javax.inject.Provider<Map<String, String>> attributesProvider;

    public RepositoryManagerProvider(javax.inject.Provider<Logger> logger, javax.inject.Provider<AtpAuthService> session,
                                     javax.inject.Provider<DvUrlBuilder> dvUrlBuilder, javax.inject.Provider<ApiConfigManager> apiConfig,
                                     javax.inject.Provider<DvApi> dvApi, javax.inject.Provider<Map<String, String>> attributes) {
        this.loggerProvider = logger;
        this.sessionProvider = session;
        this.dvUrlBuilderProvider = dvUrlBuilder;
        this.apiConfigProvider = apiConfig;
        this.dvApiProvider = dvApi;
        this.attributesProvider = attributes;
    }

    @Override
    public Object get() {
        return new RepositoryManager(loggerProvider.get(), sessionProvider.get(),
                dvUrlBuilderProvider.get(), apiConfigProvider.get(), dvApiProvider, attributesProvider.get());
    }
}
