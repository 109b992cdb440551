package app.di.providers

import sync.nab.service.SyncAuthenticationProxy

class AuthenticationProxyProvider(
  private val module: ProvidersModule,
  private val proxyProvider: javax.inject.Provider<SyncAuthenticationProxy>
) : e.b.d_2<SyncAuthenticationProxy> {
  /**
   * Delegates on every call with no caching, so instance reuse is up to proxyProvider.
   */
  override fun `get`(): SyncAuthenticationProxy {
    val proxy = proxyProvider.`get`()
    d.i.b.a.a.d(proxy, "Cannot return null from a non-@Nullable @Provides method")
    return proxy
  }
}
