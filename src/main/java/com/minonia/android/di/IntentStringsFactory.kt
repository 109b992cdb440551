/*
 * Takes an AppModule and a Provider of AppVersionInfo, and Preconditions.checkNotNull stops a null
 * from the provider with a NullPointerException whose message states the non-@Nullable @Provides
 * rule.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.model.util.AppVersionInfo

/**
 * get() returns the provider's AppVersionInfo unchanged.
 */
class IntentStringsFactory(private val module: AppModule, private val provider: javax.inject.Provider<AppVersionInfo>) : dagger.internal.Factory<AppVersionInfo> {
 override fun get(): AppVersionInfo {
   val intentStrings = provider.get()
   dagger.internal.Preconditions.checkNotNull(intentStrings, "Cannot return null from a non-@Nullable @Provides method")
   return intentStrings
 }
}
