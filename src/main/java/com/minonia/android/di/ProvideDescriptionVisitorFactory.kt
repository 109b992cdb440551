/*
 * Turns a DescriptionItemBinder provider into a Dagger Factory; get() forwards to the provider and
 * returns its result.
 */
package com.minonia.android.di

import app.details.DescriptionItemBinder
import dagger.internal.Factory
import javax.inject.Provider

class ProvideDescriptionVisitorFactory(module: AppModule, private val provider: Provider<DescriptionItemBinder>) : Factory<DescriptionItemBinder> {

    override fun get(): DescriptionItemBinder {
        val descriptionItemBinder = provider.get()
        // A null binder raises NullPointerException here instead of being returned.
        dagger.internal.Preconditions.checkNotNull(descriptionItemBinder, "Cannot return null from a non-@Nullable @Provides method")
        return descriptionItemBinder
    }
}
