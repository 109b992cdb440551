/*
 * Supplies AppFeedbackApi to Dagger by calling NetworkManager.getOrCreateRetrofitApi with key
 * 318767104 and casting the result. It keeps no mutable state, so any caching of the API is left
 * to NetworkManager.
 */
package com.minonia.android.network.di

import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AppFeedbackApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<AppFeedbackApi> {

    override fun get(): AppFeedbackApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // The key and the target interface are paired only here; an object of another type under
        // this key makes the cast throw ClassCastException.
        val api = networkManager.getOrCreateRetrofitApi(318767104) as AppFeedbackApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
