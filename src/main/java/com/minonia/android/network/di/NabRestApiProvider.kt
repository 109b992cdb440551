/*
 * Dagger factory whose get call fetches the NetworkManager from its provider, asks it for the
 * Retrofit API stored under a fixed numeric key, casts the result to NabRestApi and rejects null.
 */
package com.minonia.android.network.di

import com.minonia.android.network.NetworkManager
import app.vox.api.NabApi as NabRestApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class NabRestApiProvider(
  private val module: GsonModule,
  private val networkManager: Provider<NetworkManager>
) : Factory<NabRestApi> {
    override fun get(): NabRestApi {
      val manager = networkManager.get()
      val api = manager.getOrCreateRetrofitApi(286261248) as NabRestApi
      return Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method")
    }

}
