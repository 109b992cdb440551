/*
 * Dagger factory that hands out the NabServiceConfig from an injected provider and rejects a null
 * result.
 */
package app.di.providers

import sync.nab.service.NabServiceConfig

class ConfigurationProxyProvider(
  private val module: ProvidersModule,
  private val proxyProvider: javax.inject.Provider<NabServiceConfig>
) : dagger.internal.Factory<NabServiceConfig> {
  override fun `get`(): NabServiceConfig {
    val proxy = proxyProvider.`get`()
    // Throws a NullPointerException with this message when the provider returns null.
    dagger.internal.Preconditions.checkNotNull(proxy, "Cannot return null from a non-@Nullable @Provides method")
    return proxy
  }
}
