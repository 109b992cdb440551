/*
 * Exposes the NabLoginCallback provider through Dagger's Factory interface, with a fresh provider
 * lookup per get().
 */
package com.minonia.android.di

import app.sellalio.NabLoginCallback
import dagger.internal.Factory
import javax.inject.Provider

class ProvideAuthenticationCallbackFactory(module: AppModule, private val provider: Provider<NabLoginCallback>) : Factory<NabLoginCallback> {

    override fun get(): NabLoginCallback {
        val callback = provider.get()
        // A null from the provider ends here in a NullPointerException.
        dagger.internal.Preconditions.checkNotNull(callback, "Cannot return null from a non-@Nullable @Provides method")
        return callback
    }

}
