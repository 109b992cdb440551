/*
 * Provides NotifierApi to Dagger by casting what NetworkManager.getOrCreateRetrofitApi returns for
 * key 285213696. The manager is resolved from its provider on every get() call.
 */
package com.minonia.android.network.di

import com.bridato.syncdrive.android.network.interfaces.notifier.NotifierApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class NotifierApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<NotifierApi> {

    override fun get(): NotifierApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // If another interface is built under this key, the cast throws ClassCastException.
        val api = networkManager.getOrCreateRetrofitApi(285213696) as NotifierApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
