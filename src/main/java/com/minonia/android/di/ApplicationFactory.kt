/*
 * Provides the Application as a Refreshable: get() takes the provider's Application and casts it,
 * so an Application class that does not implement Refreshable fails there with ClassCastException.
 */
package com.minonia.android.di

import android.app.Application
import com.bridato.syncdrive.android.model.errors.Refreshable

class ApplicationFactory(private val module: AppModule, private val provider: javax.inject.Provider<Application>) : dagger.internal.Factory<Refreshable> {
 override fun get(): Refreshable {
   val application = provider.get() as Refreshable
   dagger.internal.Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method")
   return application
 }
}
