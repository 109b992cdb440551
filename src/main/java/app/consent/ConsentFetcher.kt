/*
 * Fetches consent choices, delivered to a callback as a string-to-boolean map.
 */
package app.consent

import android.app.Activity

interface ConsentFetcher {
    fun fetchConsent(
        activity: Activity?,
        onConsentFetchResult: (Map<String, Boolean>) -> Unit,
    )
}
