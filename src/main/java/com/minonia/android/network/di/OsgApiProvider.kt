/*
 * Provides the messageminder.api MessageApi by looking up key 285213952 in NetworkManager. This is
 * a different type and key from those used by MessageMinderApiProvider.
 */
package com.minonia.android.network.di

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.messageminder.api.MessageApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class OsgApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<MessageApi> {

    override fun get(): MessageApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // Keep key 285213952 and this MessageApi import in step; a mismatch causes a
        // ClassCastException when Dagger injects it.
        val api = networkManager.getOrCreateRetrofitApi(285213952) as MessageApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
