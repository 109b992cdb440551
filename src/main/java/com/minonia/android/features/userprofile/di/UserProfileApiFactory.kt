/*
 * Supplies UserProfileService to Dagger. get() takes the NetworkManager from the provider, asks it
 * for a Retrofit API with a fixed integer key and casts the result. A mismatched type throws
 * ClassCastException.
 */
package com.minonia.android.features.userprofile.di

import com.minonia.android.network.NetworkManager
import com.minonia.android.userprofilesdk.network.UserProfileService
import dagger.internal.Factory
import javax.inject.Provider

class UserProfileApiFactory(private val module: UserProfileModule,
                            private val provider: Provider<NetworkManager>) : Factory<UserProfileService> {
    override fun get(): UserProfileService {
        return provider.get().getOrCreateRetrofitApi(352321536) as UserProfileService
    }
}
