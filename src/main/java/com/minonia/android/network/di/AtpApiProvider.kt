/*
 * Provides AtpApi to Dagger by looking up key 301989888 through
 * NetworkManager.getOrCreateRetrofitApi. The manager is fetched from its provider on each get()
 * call.
 */
package com.minonia.android.network.di

import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import provider.gateway.api.AtpApi

class AtpApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<AtpApi> {

    override fun get(): AtpApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // If the object for this key implements a different interface, this cast throws
        // ClassCastException at injection time.
        val api = networkManager.getOrCreateRetrofitApi(301989888) as AtpApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
