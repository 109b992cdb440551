/*
 * Returns the provider's EmptyLocalContentsCallback after checkNotNull, so this binding exposes
 * that callback class itself, and a null from the provider fails with NullPointerException.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.model.gui.description.local.EmptyLocalContentsCallback

class LocalContentsInfoUpdaterFactory(private val module: AppModule, private val provider: javax.inject.Provider<EmptyLocalContentsCallback>) : dagger.internal.Factory<EmptyLocalContentsCallback> {
 override fun get(): EmptyLocalContentsCallback {
   val localContentsInfoUpdater = provider.get()
   dagger.internal.Preconditions.checkNotNull(localContentsInfoUpdater, "Cannot return null from a non-@Nullable @Provides method")
   return localContentsInfoUpdater
 }
}
