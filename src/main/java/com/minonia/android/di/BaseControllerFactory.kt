package com.minonia.android.di

import android.content.Context
import lib.cast.media.controller.BaseController

class BaseControllerFactory(private val module: AppModule, private val provider: javax.inject.Provider<Context>) : dagger.internal.Factory<BaseController> {
 override fun get(): BaseController {
   val context = provider.get()
   // Passing applicationContext keeps the controller from holding a shorter-lived context such as
   // an Activity.
   val baseController = BaseController.getInstance(context.applicationContext)
   dagger.internal.Preconditions.checkNotNull(baseController, "Cannot return null from a non-@Nullable @Provides method")
   return baseController
 }
}
