/*
 * Builds CopyFileAction instances by pairing three per-call providers, for the DvApi client and
 * the user and destination tokens, with eight injected collaborator providers.
 * createCopyFileAction calls get() on each of those eight providers when it builds an action, so
 * the action keeps the instances returned at that moment. Whether those instances are shared or
 * fresh depends on the providers. The three per-call providers are passed on unresolved and are
 * queried only when copyFile runs.
 */
package com.minonia.android.copyaction

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.bridato.syncdrive.android.model.transport.xml.XmlJobParserFactory
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mockable.java.lang.ThreadUtils
import javax.inject.Provider

/**
 * Every constructor parameter is a Provider, so creating the factory resolves none of these
 * dependencies.
 */
class CopyFileActionFactory(private val xmlDvJobParserFactoryProvider: Provider<XmlJobParserFactory>,
                            private val requestHeaderBuilderProvider: Provider<RequestHeaders>,
                            private val remoteFileRequestBuilderProvider: Provider<DvUrlBuilder>,
                            private val errorBodyParserProvider: Provider<ErrorBodyParser>,
                            private val logProvider: Provider<Logger>,
                            private val apiConfigManagerProvider: Provider<ApiConfigManager>,
                            private val atpAuthServiceProvider: Provider<AtpAuthService>,
                            private val threadUtilsProvider: Provider<ThreadUtils>) {

    /**
     * userTokenProvider may be null, in which case async copies send a null User-Token.
     * dvApiProvider and destinationTokenProvider are called on every attempt, so retries may use a
     * different client or token.
     */
    fun createCopyFileAction(dvApiProvider: Provider<DvApi>,
                             userTokenProvider: Provider<String>?,
                             destinationTokenProvider: Provider<String>): CopyFileAction = CopyFileAction(dvApiProvider,
                                                                                                 userTokenProvider,
                                                                                                 destinationTokenProvider,
                                                                                                 xmlDvJobParserFactoryProvider.get(),
                                                                                                 requestHeaderBuilderProvider.get(),
                                                                                                 remoteFileRequestBuilderProvider.get(),
                                                                                                 errorBodyParserProvider.get(),
                                                                                                 logProvider.get(),
                                                                                                 apiConfigManagerProvider.get(),
                                                                                                 atpAuthServiceProvider.get(),
                                                                                                 threadUtilsProvider.get()
    )

}
