package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.base.client.request.DvRequestHelper;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import java.util.Map;

/**
 * Builds a new RepositoryManager on each get() call. Everything except DvApi is resolved at that
 * moment.
 */
public final class RepositoryManagerProvider implements e.b.d_2 {

    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<AtpAuthService> sessionProvider;
    private final f.a.a<DvRequestHelper> requestHelperProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;
    private final f.a.a<DvApi> dvApiProvider;
    private final f.a.a<Map<String, String>> attributesProvider;

    public RepositoryManagerProvider(f.a.a<Logger> logger, f.a.a<AtpAuthService> session,
                                     f.a.a<DvRequestHelper> helper, f.a.a<ApiConfigManager> apiConfig,
                                     f.a.a<DvApi> dvApi, f.a.a<Map<String, String>> attributes) {
        this.loggerProvider = logger;
        this.sessionProvider = session;
        this.requestHelperProvider = helper;
        this.apiConfigProvider = apiConfig;
        this.dvApiProvider = dvApi;
        this.attributesProvider = attributes;
    }

    @Override
    public Object get() {
        // The DvApi argument is passed on unresolved, so RepositoryManager fetches it per request.
        // attributesProvider must not yield null, since RepositoryManager calls isEmpty() on it.
        return new RepositoryManager(loggerProvider.get(), sessionProvider.get(),
                requestHelperProvider.get(), apiConfigProvider.get(), dvApiProvider, attributesProvider.get());
    }
}
