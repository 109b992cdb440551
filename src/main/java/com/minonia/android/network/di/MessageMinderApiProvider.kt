/*
 * Provides MessageApi by passing key 285214208 to NetworkManager.getOrCreateRetrofitApi. This
 * MessageApi is in the messageminder package, not the messageminder.api type that OsgApiProvider
 * returns.
 */
package com.minonia.android.network.di

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.messageminder.MessageApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class MessageMinderApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<MessageApi> {

    override fun get(): MessageApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // A mismatch between this key and the MessageApi type ends in a ClassCastException here.
        val api = networkManager.getOrCreateRetrofitApi(285214208) as MessageApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
