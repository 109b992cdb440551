/*
 * Dagger factory that returns the AuthWebListener produced by the wrapped provider. Both
 * constructor arguments are stored in init.
 */
package com.minonia.android.sncconfig.auth

import com.minonia.android.sncconfig.AuthWebListener
import dagger.internal.Factory
import javax.inject.Provider

class AuthListenerFactory(
  module: AuthListenerModule,
  authListenerProvider: Provider<AuthWebListener>
) : Factory<AuthWebListener> {
  private val module: AuthListenerModule

  private val authListenerProvider: Provider<AuthWebListener>

  public override fun get(): AuthWebListener {
    val authListener = authListenerProvider.get()
    // The elvis turns a null from the provider into NullPointerException, so get never returns
    // null.
    return authListener ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
  }

  init {
    this.module = module
    this.authListenerProvider = authListenerProvider
  }
}
