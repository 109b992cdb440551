/*
 * Provides RecoveryUploadApi to Dagger by passing key 285213184 to
 * NetworkManager.getOrCreateRetrofitApi and casting the result. Every get() call fetches the
 * manager from its provider and keeps no state.
 */
package com.minonia.android.network.di

import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryUploadApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class RecoveryApiProvider(
    private val module: ApiModule,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<RecoveryUploadApi> {

    override fun get(): RecoveryUploadApi? {
        val networkManager: NetworkManager = networkManagerProvider.get()
        // The object registered for this key must implement RecoveryUploadApi, or the cast throws
        // ClassCastException.
        val api = networkManager.getOrCreateRetrofitApi(285213184) as RecoveryUploadApi
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
