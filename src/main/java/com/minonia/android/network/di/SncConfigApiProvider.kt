/*
 * Provides SncConfigApi from NetworkManager under key 268435456 and returns the cast result
 * without a Preconditions call.
 */
package com.minonia.android.network.di

import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import javax.inject.Provider
import snc.config2.SncConfigApi

class SncConfigApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<SncConfigApi> {

    override fun get(): SncConfigApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // A wrong type for this key throws ClassCastException at the cast.
        return networkManager.getOrCreateRetrofitApi(268435456) as SncConfigApi
    }
}
