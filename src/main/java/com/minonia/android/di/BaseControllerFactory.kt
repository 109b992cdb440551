package com.minonia.android.di

import android.content.Context
import lib.cast.media.controller.BaseController

class BaseControllerFactory(private val module: AppModule, private val provider: javax.inject.Provider<Context>) : e.b.d_2<BaseController> {
 override fun get(): BaseController {
   val context = provider.get()
   // Passing applicationContext keeps the controller from holding a shorter-lived context such as
   // an Activity.
   val baseController = BaseController.getInstance(context.applicationContext)
   d.i.b.a.a.d(baseController, "Cannot return null from a non-@Nullable @Provides method")
   return baseController
 }
}
