/*
 * Dagger factory that returns the profile repository from the wrapped provider on each get,
 * throwing NullPointerException rather than passing on a null result.
 */
package com.minonia.android.userprofilesdk.di

import com.minonia.android.userprofilesdk.UserProfileRepository

import dagger.internal.Factory

import javax.inject.Provider

internal class UserProfileServiceProvider(
    private val module: UserProfileModule,
    private val provider: Provider<UserProfileRepository>
) : Factory<UserProfileRepository> {

    override fun get(): UserProfileRepository {
        return provider.get()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
