/*
 * Returns the DownloadFileActionProvider obtained from the provider once Dagger's checkNotNull has
 * confirmed it is not null, and a null yields a NullPointerException.
 */
package com.minonia.android.di

import app.di.provider.bridge.DownloadFileActionProvider

class WrapperImplFactory(private val module: AppModule, private val provider: javax.inject.Provider<DownloadFileActionProvider>) : dagger.internal.Factory<DownloadFileActionProvider> {
 override fun get(): DownloadFileActionProvider {
   val wrapperImpl = provider.get()
   dagger.internal.Preconditions.checkNotNull(wrapperImpl, "Cannot return null from a non-@Nullable @Provides method")
   return wrapperImpl
 }
}
