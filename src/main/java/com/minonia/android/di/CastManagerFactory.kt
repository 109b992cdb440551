/*
 * Each get() builds a new CastObjectFactory from the application context of the provided Context,
 * so the object is tied to the application rather than to whichever Context the provider returns.
 */
package com.minonia.android.di

import android.content.Context
import com.bridato.syncdrive.android.ui.cast.items.CastObjectFactory

class CastManagerFactory(private val module: AppModule, private val provider: javax.inject.Provider<Context>) : dagger.internal.Factory<CastObjectFactory> {
 override fun get(): CastObjectFactory {
   val context = provider.get()
   val castObjectFactory = CastObjectFactory(context.applicationContext)
   dagger.internal.Preconditions.checkNotNull(castObjectFactory, "Cannot return null from a non-@Nullable @Provides method")
   return castObjectFactory
 }
}
