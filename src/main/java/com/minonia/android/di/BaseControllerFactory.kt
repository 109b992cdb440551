/*
 * Provides a SmartViewController from SmartViewController.getInstance, called with the application
 * context of the provided Context rather than the Context itself, so an activity context is not
 * what gets passed along.
 */
package com.minonia.android.di

import android.content.Context
import app.cast.SmartViewController

class BaseControllerFactory(private val module: AppModule, private val provider: javax.inject.Provider<Context>) : dagger.internal.Factory<SmartViewController> {
 override fun get(): SmartViewController {
   val context = provider.get()
   val baseController = SmartViewController.getInstance(context.applicationContext)
   dagger.internal.Preconditions.checkNotNull(baseController, "Cannot return null from a non-@Nullable @Provides method")
   return baseController
 }
}
