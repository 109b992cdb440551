/*
 * Returns the provider's UiSearchDownloadAction unchanged after Dagger's non-null check, which
 * throws NullPointerException when the provider gives null.
 */
package com.minonia.android.di

import app.di.provider.UiSearchDownloadAction

class DownloadHelperFactory(private val module: AppModule, private val provider: javax.inject.Provider<UiSearchDownloadAction>) : dagger.internal.Factory<UiSearchDownloadAction> {
 override fun get(): UiSearchDownloadAction {
   val downloadHelper = provider.get()
   dagger.internal.Preconditions.checkNotNull(downloadHelper, "Cannot return null from a non-@Nullable @Provides method")
   return downloadHelper
 }
}
