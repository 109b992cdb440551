/*
 * Supplies TrashCanApiImpl under TrashCanApiModule by delegating to its provider; a null from the
 * provider becomes a NullPointerException rather than a null result.
 */
package com.minonia.android.trash.di

import com.minonia.android.trash.TrashCanApiImpl
import dagger.internal.Factory
import javax.inject.Provider

class TrashCanApiFactory(
        private val module: TrashCanApiModule,
        private val provider: Provider<TrashCanApiImpl>
) : Factory<TrashCanApiImpl> {
    override fun get(): TrashCanApiImpl {
        return provider.get()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

}
