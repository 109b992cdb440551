/*
 * Shows a spinner while it requests authentication, collects consent choices, applies the
 * analytics opt-out choice and hands the continuation intent back to AuthService before closing.
 * onCreate stores the launch extras, then calls requestAuth. If that starts authentication, the
 * callback fetches consent on success or applies an empty map on failure. If it does not, consent
 * is fetched at once. Consent maps reach applyPolicies, which applies the analytics policy and
 * calls finishWithIntent on the UI thread. A result for request 1000 takes the same two steps
 * directly.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.bridato.syncdrive.android.model.appexit.AuthService
import com.bridato.syncdrive.android.model.auth.AuthStateManager
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ResultCallback
import com.minonia.android.analytics.api.EventTracker
import com.tracfone.simple.cloud.R
import app.consent.ConsentFetcher
import dagger.android.AndroidInjection
import javax.inject.Inject

class ConsentConnectingActivity : androidx.appcompat.app.AppCompatActivity() {
    @Inject
    lateinit var consentSdkApi: ConsentFetcher
    @Inject
    lateinit var authenticationHelper: AuthStateManager
    @Inject
    lateinit var intentActivityManager: AuthService
    @Inject
    lateinit var analytics: EventTracker

    private var progressBar: ProgressBar? = null
    /**
     * Read from the launch extras and passed unchanged to handleIntentWithFlag; it is null when
     * the extra is absent.
     */
    private var continueAuthFlowIntent: Intent? = null
    /**
     * Holds requestAuth's return value and is forwarded with the intent, so the handler knows
     * whether authentication was requested here.
     */
    private var authStarted = false

    /**
     * Every path that completes the consent step ends here: the spinner is hidden, the intent and
     * flag are handed on, and the activity closes.
     */
    private fun finishWithIntent() {
        progressBar?.visibility = View.GONE
        intentActivityManager.handleIntentWithFlag(continueAuthFlowIntent, authStarted)
        finish()
    }

    /**
     * Acts only when the key is present, so the empty map from an auth failure leaves the tracker
     * setting unchanged; for example, {"ANALYTICS_DATA_COLL": false} leads to
     * setPrivacyOptedOut(true).
     */
    private fun applyAnalyticsPolicy(selectedPolicyMap: Map<String, Boolean>) {
        if (selectedPolicyMap.isNotEmpty() && selectedPolicyMap.containsKey("ANALYTICS_DATA_COLL")) {
            val shareDataValue = selectedPolicyMap.get("ANALYTICS_DATA_COLL")
            // pass true (opt out) if false and vice versa
            analytics.setPrivacyOptedOut(shareDataValue?.not())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the @Inject fields are set before the layout
        // and auth calls below use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.consent_connecting_layout)
        progressBar = this.findViewById(R.id.progressSplash)
        progressBar?.visibility = View.VISIBLE
        continueAuthFlowIntent = intent.getParcelableExtra("continue_auth_flow_intent")
        // The extra defaults to false, and the boolean result tells whether a callback result is
        // still to come.
        authStarted = authenticationHelper.requestAuth(intent.getBooleanExtra("no_auth_if_succeed_earlier", false),
                object : ResultCallback {
                    override fun onFailure(exception: Exception) {
                        // On failure consent is not fetched, but the empty map still sends control
                        // through applyPolicies, so the intent is handed on.
                        applyPolicies(emptyMap())
                    }

                    override fun onSuccess() {
                        consentSdkApi.fetchConsent(this@ConsentConnectingActivity) { applyPolicies(it) }
                    }
                })
        // No authentication was needed, so no result will come: hand on now.
        if (!authStarted) {
            consentSdkApi.fetchConsent(this) { applyPolicies(it) }
        }
    }

    fun applyPolicies(selectedPolicyMap: Map<String, Boolean>){
        // The auth result arrives on its task's thread; the hand-off touches the views.
        runOnUiThread {
            applyAnalyticsPolicy(selectedPolicyMap)
            finishWithIntent()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 1000 with RESULT_OK reads the map from the result; any other result closes
        // the activity without handing on the intent.
        if (1000 == requestCode && resultCode == Activity.RESULT_OK) {
            val selectedPolicyMap = data?.getSerializableExtra("selectedPolicyMap") as Map<String, Boolean>
            applyAnalyticsPolicy(selectedPolicyMap)
            finishWithIntent()
        } else  {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
