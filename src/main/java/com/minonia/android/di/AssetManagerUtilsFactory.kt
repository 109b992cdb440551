/*
 * Each get() fetches an AssetManager from the provider and constructs a new FontCache around it,
 * then passes the result through Dagger's non-null check before returning it.
 */
package com.minonia.android.di

import android.content.res.AssetManager
import com.bridato.syncdrive.android.ui.util.FontCache

class AssetManagerUtilsFactory(private val module: AppModule, private val provider: javax.inject.Provider<AssetManager>) : dagger.internal.Factory<FontCache> {
 override fun get(): FontCache {
   val assetManager = provider.get()
   val assetManagerUtils = FontCache(assetManager)
   dagger.internal.Preconditions.checkNotNull(assetManagerUtils, "Cannot return null from a non-@Nullable @Provides method")
   return assetManagerUtils
 }
}
