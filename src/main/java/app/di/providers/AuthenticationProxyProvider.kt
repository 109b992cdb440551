/*
 * Dagger factory that returns the SyncAuthenticationProxy from an injected provider and fails at
 * once if that provider yields null.
 */
package app.di.providers

import sync.nab.service.SyncAuthenticationProxy

class AuthenticationProxyProvider(
  private val module: ProvidersModule,
  private val proxyProvider: javax.inject.Provider<SyncAuthenticationProxy>
) : dagger.internal.Factory<SyncAuthenticationProxy> {
  override fun `get`(): SyncAuthenticationProxy {
    val proxy = proxyProvider.`get`()
    // Throws a NullPointerException with this message instead of returning null.
    dagger.internal.Preconditions.checkNotNull(proxy, "Cannot return null from a non-@Nullable @Provides method")
    return proxy
  }
}
