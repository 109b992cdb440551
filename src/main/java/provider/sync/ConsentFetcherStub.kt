package provider.sync

import android.app.Activity
import app.consent.ConsentFetcher

/**
 * Callers that wait for the consent callback are never resumed by this implementation.
 */
class ConsentFetcherStub : ConsentFetcher {
    override fun fetchConsent(activity: Activity?, onConsentFetchResult: (Map<String, Boolean>) -> Unit) {
        // Empty implementation: no consent is fetched and the callback is never invoked.
    }
}
