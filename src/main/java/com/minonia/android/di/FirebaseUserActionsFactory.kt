package com.minonia.android.di

import com.google.firebase.appindexing.FirebaseUserActions

class FirebaseUserActionsFactory(private val module: AppModule) : e.b.d_2<FirebaseUserActions> {
 override fun get(): FirebaseUserActions {
   // There is no provider here. The instance comes from the library's static getInstance().
   val userActions = FirebaseUserActions.getInstance()
   d.i.b.a.a.d(userActions, "Cannot return null from a non-@Nullable @Provides method")
   return userActions
 }
}
