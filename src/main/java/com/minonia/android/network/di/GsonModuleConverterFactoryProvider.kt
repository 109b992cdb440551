/*
 * Dagger factory whose get call builds a new Retrofit GsonConverterFactory from the Gson instance
 * taken from its provider. It fails with the given message if the factory comes back null.
 */
package com.minonia.android.network.di

import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class GsonModuleConverterFactoryProvider(
  private val module: GsonModule,
  private val gson: Provider<Gson>
) : Factory<Converter.Factory> {
    override fun get(): Converter.Factory {
      val nabVoxGson = gson.get()
      val factory = GsonConverterFactory.create(nabVoxGson)
      return Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method")
    }

}
