/*
 * Adapts an UploadFileActionProvider provider to Dagger's Factory, so each get() returns whatever
 * the provider gives.
 */
package com.minonia.android.di

import app.di.provider.bridge.UploadFileActionProvider
import dagger.internal.Factory
import javax.inject.Provider

class ProvideWrapperImplFactory(module: AppModule, private val provider: Provider<UploadFileActionProvider>) : Factory<UploadFileActionProvider> {

    override fun get(): UploadFileActionProvider {
        val uploadFileActionProvider = provider.get()
        // Throws NullPointerException with this message if that result is null.
        dagger.internal.Preconditions.checkNotNull(uploadFileActionProvider, "Cannot return null from a non-@Nullable @Provides method")
        return uploadFileActionProvider
    }
}
