/*
 * Needs no provider: each get() returns the Play services GoogleApiAvailability singleton from
 * getInstance(), checked for null before returning.
 */
package com.minonia.android.di

import com.google.android.gms.common.GoogleApiAvailability

class GoogleApiAvailabilityFactory(private val module: AppModule) : dagger.internal.Factory<GoogleApiAvailability> {
 override fun get(): GoogleApiAvailability {
   val instance = GoogleApiAvailability.getInstance()
   dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method")
   return instance
 }
}
