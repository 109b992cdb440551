package com.minonia.android.di

import app.intent.manager.IntentActivityManagerImpl

/**
 * get() returns the provider's IntentActivityManagerImpl without changing it.
 */
class IntentActivityManagerFactory(private val module: AppModule, private val provider: javax.inject.Provider<IntentActivityManagerImpl>) : e.b.d_2<IntentActivityManagerImpl> {
 override fun get(): IntentActivityManagerImpl {
   val intentActivityManager = provider.get()
   d.i.b.a.a.d(intentActivityManager, "Cannot return null from a non-@Nullable @Provides method")
   return intentActivityManager
 }
}
