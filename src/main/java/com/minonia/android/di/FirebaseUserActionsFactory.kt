/*
 * Needs no provider: each get() returns FirebaseUserActions.getInstance() from the Firebase App
 * Indexing library, checked for null before it is returned.
 */
package com.minonia.android.di

import com.google.firebase.appindexing.FirebaseUserActions

class FirebaseUserActionsFactory(private val module: AppModule) : dagger.internal.Factory<FirebaseUserActions> {
 override fun get(): FirebaseUserActions {
   val userActions = FirebaseUserActions.getInstance()
   dagger.internal.Preconditions.checkNotNull(userActions, "Cannot return null from a non-@Nullable @Provides method")
   return userActions
 }
}
