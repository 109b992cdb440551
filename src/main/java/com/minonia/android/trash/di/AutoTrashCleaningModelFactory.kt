/*
 * Dagger factory that hands out AutoTrashCleaningModelImpl by forwarding to the injected provider.
 * It throws NullPointerException when the provider yields null, as a non-nullable binding
 * requires.
 */
package com.minonia.android.trash.di

import com.minonia.android.trash.model.AutoTrashCleaningModelImpl
import dagger.internal.Factory
import javax.inject.Provider

class AutoTrashCleaningModelFactory(private val module: TrashModule,
        private val provider: Provider<AutoTrashCleaningModelImpl>) : Factory<AutoTrashCleaningModelImpl> {
    override fun get(): AutoTrashCleaningModelImpl {
        return provider.get()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

}
