/*
 * Dagger factory that supplies a ConsentFetcherStub by asking the injected provider for one in
 * get.
 */
package provider.sync

import app.core.util.CoreUtils
import dagger.internal.Factory
import javax.inject.Provider

class ConsentApiProvider(
    private val consentSdkApiEmptyProvider: ConsentSdkApiModule,
    private val consentSdkApiEmptyImpl: Provider<ConsentFetcherStub>,
) : Factory<ConsentFetcherStub> {
    override fun get(): ConsentFetcherStub {
        val consentFetcher = consentSdkApiEmptyImpl.get()
        // The value is passed through CoreUtils.checkNotNull before it is returned.
        CoreUtils.checkNotNull(consentFetcher, "Cannot return null from a non-@Nullable @Provides method")
        return consentFetcher
    }
}
