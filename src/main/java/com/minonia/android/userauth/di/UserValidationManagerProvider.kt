/*
 * Binds UserValidationManager to UserValidationManagerImpl. get() takes an instance from the
 * injected managerProvider, passes it through CoreUtils.checkNotNull and returns it typed as the
 * interface, so callers never depend on the implementation class.
 */
package com.minonia.android.userauth.di

import com.minonia.android.injection.singletons.UserValidationManager
import com.minonia.android.injection.singletons.UserValidationManagerImpl

import dagger.internal.Factory

import javax.inject.Provider

import app.core.util.CoreUtils

class UserValidationManagerProvider(private val module: UserValidationModule, private val managerProvider:
        Provider<UserValidationManagerImpl>) : Factory<UserValidationManager> {

    override fun get(): UserValidationManager {
        val manager = managerProvider.get()
        CoreUtils.checkNotNull(manager, "Cannot return null from a " +
                "non-@Nullable @Provides method")
        return manager
    }
}
