/*
 * Dagger factory that returns the service manager from the wrapped provider on each get, throwing
 * NullPointerException rather than passing on a null.
 */
package com.minonia.android.userprofilesdk.di

import com.minonia.android.userprofilesdk.UserProfileServiceManager

import dagger.internal.Factory

import javax.inject.Provider

internal class UserProfileManagerProvider(
    private val module: UserProfileModule,
    private val managerProvider: Provider<UserProfileServiceManager>
) : Factory<UserProfileServiceManager> {

    override fun get(): UserProfileServiceManager {
        return managerProvider.get()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
