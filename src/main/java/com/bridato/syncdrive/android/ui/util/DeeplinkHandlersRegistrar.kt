/*
 * When attachHandlers is called, each handler in the injected set is registered with the deep link
 * router.
 */
package com.bridato.syncdrive.android.ui.util

import app.deeplink.DeepLinkRouter

class DeeplinkHandlersRegistrar(private val deepLinkRouter: DeepLinkRouter,
                                     private val handlers: Set<@JvmSuppressWildcards DeepLinkRouter.DeepLinkHandler>
) {

    fun attachHandlers() {
        handlers.forEach { deepLinkRouter.register(it) }
    }
}
