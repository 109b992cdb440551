package com.minonia.android.userprofilesdk.di

import com.minonia.android.userprofilesdk.UserProfileServiceManager

import e.b.d_2

import f.a.a

internal class UserProfileManagerProvider(
    private val module: UserProfileModule,
    private val managerProvider: a<UserProfileServiceManager>
) : d_2<UserProfileServiceManager> {

    /**
     * Throws NullPointerException when the wrapped source yields null, so callers never receive
     * null.
     */
    override fun get(): UserProfileServiceManager {
        return managerProvider.get()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
