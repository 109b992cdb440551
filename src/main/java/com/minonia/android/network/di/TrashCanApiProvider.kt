/*
 * Provides TrashCanApi to Dagger by casting what NetworkManager.getOrCreateRetrofitApi returns for
 * key 285213440. The class keeps no state, so reuse of the API depends on NetworkManager.
 */
package com.minonia.android.network.di

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.trashCan.TrashCanApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TrashCanApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<TrashCanApi> {

    override fun get(): TrashCanApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // The key and the TrashCanApi type are linked only on this line; if they disagree, the
        // cast throws ClassCastException.
        val api = networkManager.getOrCreateRetrofitApi(285213440) as TrashCanApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
