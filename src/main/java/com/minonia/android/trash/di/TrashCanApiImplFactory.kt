/*
 * Same delegation as TrashCanApiFactory but tied to TrashModule: get() returns the provider's
 * TrashCanApiImpl, or throws NullPointerException on null.
 */
package com.minonia.android.trash.di

import com.minonia.android.trash.TrashCanApiImpl
import dagger.internal.Factory
import javax.inject.Provider

class TrashCanApiImplFactory(private val module: TrashModule,
        private val provider: Provider<TrashCanApiImpl>) : Factory<TrashCanApiImpl> {
    override fun get(): TrashCanApiImpl {
        return provider.get()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

}
