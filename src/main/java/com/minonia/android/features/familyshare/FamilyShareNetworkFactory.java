/*
 * Creates a MonitorJobFileActionFactory on each get() and hands it all five Providers unresolved.
 * Request headers, URL builder, logger, API configuration and thread utilities are therefore
 * obtained by that factory, not here.
 */
package com.minonia.android.features.familyshare;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareNetworkFactory implements Factory {
    private final Provider<RequestHeaders> requestHeadersProvider;
    private final Provider<DvUrlBuilder> dvUrlBuilderProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ApiConfigManager> configManager;
    private final Provider<ThreadUtils> threadUtils;

    public FamilyShareNetworkFactory(Provider<RequestHeaders> requestHeadersProvider, Provider<DvUrlBuilder> dvUrlBuilderProvider,
            Provider<Logger> loggerProvider, Provider<ApiConfigManager> configManager,
            Provider<ThreadUtils> threadUtils) {
        this.requestHeadersProvider = requestHeadersProvider;
        this.dvUrlBuilderProvider = dvUrlBuilderProvider;
        this.loggerProvider = loggerProvider;
        this.configManager = configManager;
        this.threadUtils = threadUtils;
    }

    @Override
    public Object get() {
        // Because no provider is called, this get() does no dependency work and cannot fail on a
        // dependency. The type built here is the monitor-job factory that FamilyShareTaskFactory
        // takes as a Provider.
        return new MonitorJobFileActionFactory(this.requestHeadersProvider, this.dvUrlBuilderProvider, this.loggerProvider, this.configManager, this.threadUtils);
    }
}
