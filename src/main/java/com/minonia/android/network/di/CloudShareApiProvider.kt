/*
 * Provides ShareApi to Dagger by passing key 285409280 to NetworkManager.getOrCreateRetrofitApi
 * and casting the result. Nothing is cached in this class.
 */
package com.minonia.android.network.di

import com.minonia.android.cloudshare.api.ShareApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CloudShareApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<ShareApi> {

    override fun get(): ShareApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // The number and the ShareApi type must be changed together; a mismatch only shows up as a
        // ClassCastException at runtime.
        val api = networkManager.getOrCreateRetrofitApi(285409280) as ShareApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
