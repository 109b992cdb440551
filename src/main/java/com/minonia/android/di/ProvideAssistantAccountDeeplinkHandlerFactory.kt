package com.minonia.android.di

import com.minonia.android.features.assistantlink.command.AssistantLinkHandler
import e.b.d_2
import f.a.a

class ProvideAssistantAccountDeeplinkHandlerFactory(module: AppModule, private val provider: a<AssistantLinkHandler>) : d_2<AssistantLinkHandler> {

    /**
     * Each get() returns the provider's AssistantLinkHandler as it is, and this factory builds
     * nothing itself.
     */
    override fun get(): AssistantLinkHandler {
        val handler = provider.get()
        d.i.b.a.a.d(handler, "Cannot return null from a non-@Nullable @Provides method")
        return handler
    }
}
