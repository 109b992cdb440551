package com.minonia.android.di

import app.details.StoryVisitor
import e.b.d_2
import f.a.a

class ProvideStoryVisitorFactory(module: AppModule, private val provider: a<StoryVisitor>) : d_2<StoryVisitor> {

    /**
     * Hands back the provider's StoryVisitor unchanged, with one provider call per get().
     */
    override fun get(): StoryVisitor {
        val visitor = provider.get()
        d.i.b.a.a.d(visitor, "Cannot return null from a non-@Nullable @Provides method")
        return visitor
    }
}
