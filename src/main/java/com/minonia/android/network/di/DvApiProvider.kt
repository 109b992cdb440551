/*
 * Provides DvApi to Dagger by passing key 285212672 to NetworkManager.getOrCreateRetrofitApi.
 * NetworkSession2.registerCustomRequests registers its AtpNetworkConfig under this same number.
 */
package com.minonia.android.network.di

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DvApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<DvApi> {

    override fun get(): DvApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // Changing this number separates the lookup from the registerNetworkBuildService call in
        // NetworkSession2 that uses the same value.
        val api = networkManager.getOrCreateRetrofitApi(285212672) as DvApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
