/*
 * Provides SilentSignOnApi to Dagger by calling NetworkManager.getOrCreateRetrofitApi with key
 * 301993984. The manager is fetched again on each get() call.
 */
package com.minonia.android.network.di

import auth.sso.api.SilentSignOnApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SilentSignOnApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<SilentSignOnApi> {

    override fun get(): SilentSignOnApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // An object of another interface under this key makes the cast throw ClassCastException.
        val api = networkManager.getOrCreateRetrofitApi(301993984) as SilentSignOnApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
