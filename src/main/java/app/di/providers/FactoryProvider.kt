package app.di.providers

import sync.nab.service.NabSyncServiceHandlerFactoryImpl

class FactoryProvider(
  private val module: ProvidersModule,
  private val factoryProvider: javax.inject.Provider<NabSyncServiceHandlerFactoryImpl>
) : e.b.d_2<NabSyncServiceHandlerFactoryImpl> {
  /**
   * Each call asks factoryProvider anew; this class keeps no instance of its own.
   */
  override fun `get`(): NabSyncServiceHandlerFactoryImpl {
    val factory = factoryProvider.`get`()
    d.i.b.a.a.d(factory, "Cannot return null from a non-@Nullable @Provides method")
    return factory
  }
}
