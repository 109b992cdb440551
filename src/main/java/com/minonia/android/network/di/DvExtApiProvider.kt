/*
 * Provides DvExtApi to Dagger through NetworkManager.getOrCreateRetrofitApi with key 285212928.
 * The manager comes from the injected provider on each call.
 */
package com.minonia.android.network.di

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.DvExtApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DvExtApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<DvExtApi> {

    override fun get(): DvExtApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // A build service under this key that yields a different interface makes the cast throw
        // ClassCastException.
        val api = networkManager.getOrCreateRetrofitApi(285212928) as DvExtApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
