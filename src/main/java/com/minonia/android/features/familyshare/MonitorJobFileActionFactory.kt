/*
 * Creates MonitorJobFileAction instances. The request headers, URL builder, logger, API config and
 * thread utilities are resolved from their providers on each create call. The DvApi and token
 * providers are passed through unresolved, so the action fetches a client and a token on every
 * poll.
 */
package com.minonia.android.features.familyshare

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mockable.java.lang.ThreadUtils
import javax.inject.Provider

class MonitorJobFileActionFactory(private val requestHeaderBuilderProvider: Provider<RequestHeaders>,
                                  private val remoteFileRequestBuilderProvider: Provider<DvUrlBuilder>,
                                  private val logProvider: Provider<Logger>,
                                  private val apiConfigManagerProvider: Provider<ApiConfigManager>,
                                  private val threadUtilsProvider: Provider<ThreadUtils>) {

    /**
     * Each call returns a new action, so the bundle and statusCode of one monitored job are never
     * shared with another.
     */
    fun create(dvApiProvider: Provider<DvApi>,
               tokenProvider: Provider<String>): MonitorJobFileAction =
        MonitorJobFileAction(
            dvApiProvider,
            tokenProvider,
            requestHeaderBuilderProvider.get(),
            remoteFileRequestBuilderProvider.get(),
            logProvider.get(),
            apiConfigManagerProvider.get(),
            threadUtilsProvider.get()
        )
}
