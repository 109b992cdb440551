/*
 * Adapts a StoryVisitor provider to Dagger's Factory, querying it again on each get().
 */
package com.minonia.android.di

import app.details.StoryVisitor
import dagger.internal.Factory
import javax.inject.Provider

class ProvideStoryVisitorFactory(module: AppModule, private val provider: Provider<StoryVisitor>) : Factory<StoryVisitor> {

    override fun get(): StoryVisitor {
        val visitor = provider.get()
        // A null from the provider throws NullPointerException here.
        dagger.internal.Preconditions.checkNotNull(visitor, "Cannot return null from a non-@Nullable @Provides method")
        return visitor
    }
}
