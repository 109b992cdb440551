// A stand-in for the consent platform's SDK, which the app does not ship: it collects no choices.
package provider.sync

import android.app.Activity
import app.consent.ConsentFetcher

/**
 * Answers at once with no choices, as the platform does when the user was not asked; the callers
 * then keep their analytics settings and go on.
 */
class ConsentFetcherStub : ConsentFetcher {
    override fun fetchConsent(activity: Activity?, onConsentFetchResult: (Map<String, Boolean>) -> Unit) {
        onConsentFetchResult(emptyMap())
    }
}
