/*
 * Dagger factory that returns the NabSyncServiceHandlerFactoryImpl from an injected provider and
 * does not allow a null to pass through.
 */
package app.di.providers

import sync.nab.service.NabSyncServiceHandlerFactoryImpl

class FactoryProvider(
  private val module: ProvidersModule,
  private val factoryProvider: javax.inject.Provider<NabSyncServiceHandlerFactoryImpl>
) : dagger.internal.Factory<NabSyncServiceHandlerFactoryImpl> {
  override fun `get`(): NabSyncServiceHandlerFactoryImpl {
    val factory = factoryProvider.`get`()
    // A null from the provider throws a NullPointerException here instead of being returned.
    dagger.internal.Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method")
    return factory
  }
}
