/*
 * Provides HttpApi to Dagger by asking NetworkManager for the object under key 285214464 and
 * casting it. No state is kept between calls.
 */
package com.minonia.android.network.di

import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class HttpApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<HttpApi> {

    override fun get(): HttpApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // The key fixes which build service answers; the cast fixes the type. Both must agree or
        // injection fails with ClassCastException.
        val api = networkManager.getOrCreateRetrofitApi(285214464) as HttpApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
