/*
 * Provides DvApi from NetworkManager under key 335544320, which is not the key DvApiProvider uses
 * for the same interface.
 */
package com.minonia.android.network.di

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import dagger.internal.Factory
import javax.inject.Provider

class DvApiDirectProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<DvApi> {

    override fun get(): DvApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // The cast result is returned directly, without the Preconditions call the sibling
        // providers make.
        return networkManager.getOrCreateRetrofitApi(335544320) as DvApi
    }
}
