/*
 * Adapts a Provider of AssistantLinkHandler to Dagger's Factory, returning whatever the provider
 * yields on each get().
 */
package com.minonia.android.di

import com.minonia.android.features.assistantlink.command.AssistantLinkHandler
import dagger.internal.Factory
import javax.inject.Provider

class ProvideAssistantAccountDeeplinkHandlerFactory(module: AppModule, private val provider: Provider<AssistantLinkHandler>) : Factory<AssistantLinkHandler> {

    override fun get(): AssistantLinkHandler {
        val handler = provider.get()
        // Fails with NullPointerException and this message when the provider returns null.
        dagger.internal.Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method")
        return handler
    }
}
