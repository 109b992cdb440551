/*
 * Exposes the concrete IntentActivityManagerImpl taken from the provider, not an interface. get()
 * rejects null through checkNotNull and otherwise returns the same object it received.
 */
package com.minonia.android.di

import app.intent.manager.IntentActivityManagerImpl

class IntentActivityManagerFactory(private val module: AppModule, private val provider: javax.inject.Provider<IntentActivityManagerImpl>) : dagger.internal.Factory<IntentActivityManagerImpl> {
 override fun get(): IntentActivityManagerImpl {
   val intentActivityManager = provider.get()
   dagger.internal.Preconditions.checkNotNull(intentActivityManager, "Cannot return null from a non-@Nullable @Provides method")
   return intentActivityManager
 }
}
