package com.minonia.android.di

import lib.core.client.android.common.IntentStringsImpl

/**
 * get() returns the provider's IntentStringsImpl unchanged.
 */
class IntentStringsFactory(private val module: AppModule, private val provider: javax.inject.Provider<IntentStringsImpl>) : dagger.internal.Factory<IntentStringsImpl> {
 override fun get(): IntentStringsImpl {
   val intentStrings = provider.get()
   dagger.internal.Preconditions.checkNotNull(intentStrings, "Cannot return null from a non-@Nullable @Provides method")
   return intentStrings
 }
}
