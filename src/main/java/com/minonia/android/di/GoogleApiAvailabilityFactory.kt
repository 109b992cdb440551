package com.minonia.android.di

import com.google.android.gms.common.GoogleApiAvailability

class GoogleApiAvailabilityFactory(private val module: AppModule) : e.b.d_2<GoogleApiAvailability> {
 override fun get(): GoogleApiAvailability {
   // There is no provider. The library's static getInstance() supplies the instance.
   val instance = GoogleApiAvailability.getInstance()
   d.i.b.a.a.d(instance, "Cannot return null from a non-@Nullable @Provides method")
   return instance
 }
}
