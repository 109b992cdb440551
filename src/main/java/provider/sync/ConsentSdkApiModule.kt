package provider.sync

import app.consent.ConsentFetcher
import dagger.Module
import dagger.Provides

/** Binds ConsentFetcher to ConsentFetcherStub; ConsentApiProvider is its factory. */
@Module
class ConsentSdkApiModule {

    @Provides
    fun provideConsentFetcher(consentFetcherStub: ConsentFetcherStub): ConsentFetcher = consentFetcherStub
}
