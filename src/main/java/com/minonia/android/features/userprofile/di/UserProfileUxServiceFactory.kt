/*
 * Supplies UserProfileUxServiceProvider to Dagger. get() forwards the instance from the injected
 * provider through CoreUtils.requireNonNullWith with the message that a non-@Nullable @Provides
 * method cannot return null.
 */
package com.minonia.android.features.userprofile.di

import app.core.util.CoreUtils
import com.minonia.android.features.userprofile.UserProfileUxServiceProvider
import dagger.internal.Factory
import javax.inject.Provider

class UserProfileUxServiceFactory(private val module: UserProfileModule,
                                  private val provider: Provider<UserProfileUxServiceProvider>) :
    Factory<UserProfileUxServiceProvider> {
    override fun get(): UserProfileUxServiceProvider {
        return CoreUtils.requireNonNullWith(provider.get(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
