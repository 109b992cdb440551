package com.minonia.android.di

import com.bridato.syncdrive.android.model.gui.description.local.EmptyLocalContentsCallback

/**
 * get() returns the provider's EmptyLocalContentsCallback with no wrapping.
 */
class LocalContentsInfoUpdaterFactory(private val module: AppModule, private val provider: javax.inject.Provider<EmptyLocalContentsCallback>) : e.b.d_2<EmptyLocalContentsCallback> {
 override fun get(): EmptyLocalContentsCallback {
   val localContentsInfoUpdater = provider.get()
   d.i.b.a.a.d(localContentsInfoUpdater, "Cannot return null from a non-@Nullable @Provides method")
   return localContentsInfoUpdater
 }
}
