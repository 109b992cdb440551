/*
 * The activity receives incoming links. After injection it marks the app running, sends a feedback
 * event, and routes the intent's data URI. deepLinkHelper rebuilds the URI into a content URI and
 * matches it. A screen id of 500 takes the print-shop branch, which strips the amp parameters,
 * checks eligibility, and then either hands off to printShopRouter, shows a no-content dialog or
 * launches the app. Any other match asks createIntent for a target and starts it with deep-link
 * extras. The activity also finishes itself every time it stops.
 */
package com.bridato.syncdrive.android.ui.deeplinking

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridato.syncdrive.android.model.appexit.AuthService
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.ApplicationState
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler
import com.bridato.syncdrive.android.ui.util.PrintShopHelper
import com.minonia.android.analytics.IntentHandler
import com.tracfone.simple.cloud.R
import app.options.Options
import dagger.android.AndroidInjection

open class DeepLinkingActivity : AppCompatActivity() {

    @JvmField
    var deepLinkHelper               : DeepLinkRouter?      = null
    @JvmField
    var printShopRouter              : PrintShopHelper?     = null
    @JvmField
    var appUpdateHandler             : AppUpdateHandler?    = null
    @JvmField
    var dialogFactory                : DialogFactory?       = null
    @JvmField
    var authService                  : AuthService?         = null
    @JvmField
    var activityLauncher             : ActivityLauncher?    = null
    @JvmField
    var appFeedback                  : AppFeedbackManager?  = null
    @JvmField
    var deepLinkHandler              : DeepLinkBase?        = null
    @JvmField
    var options                      : Options?             = null
    @JvmField
    var intentHandler                : IntentHandler?       = null
    @JvmField
    var sellaLio                      : SellaLio?             = null
    @JvmField
    var authTokenStorage             : AuthTokenStorage?    = null
    @JvmField
    var apiConfig                    : ApiConfigManager?    = null

    override fun onCreate(savedInstanceSate: Bundle?) {
        super.onCreate(savedInstanceSate)/* dagger injection */
        // Every injected field is null until this call, so nothing above it may use them.
        AndroidInjection.inject(this)
        apiConfig!!.setApplicationState(ApplicationState.RUNNING)
        appFeedback!!.sendFeedback("CLOUD_APP_INTERACTIONS")
        // newIntent and getIntent() are the same object here.
        val newIntent = intent
        var fulfillmentUrl : String? = null
        var result = false
        // It first holds the raw link and is then replaced by the rebuilt content URI. Whenever
        // data was present it is non-null at the final check, so only result decides finishing
        // there.
        var intentUri = getIntent().data
        if (intentUri != null) {
            // The helper receives the whole intent before the URI is rewritten.
            deepLinkHelper!!.setFulfillmentIntent(newIntent)
            fulfillmentUrl = intentUri.toString()
            // fulfillmentUrl keeps the raw link string, and the rebuilt URI is used only for
            // matching.
            intentUri = deepLinkHelper!!.buildContentUri(deepLinkHelper!!.extractPath(fulfillmentUrl))
            /* print shop inbox deep link: the source comes as an intent extra */
            if (500 == deepLinkHelper!!.resolveScreenId(deepLinkHelper!!.uriMatcher.match(intentUri))) {
                /* handle deep link cases */
                var printsAndGiftsDeepLinkSource: String?  = newIntent.getStringExtra("printsAndGiftsDeepLinkSource")
                try {
                    if(fulfillmentUrl.contains("ampExternalOpen") || fulfillmentUrl.contains("ampAction")) {
                        val parsUrl = Uri.parse(fulfillmentUrl)
                        val params = parsUrl.queryParameterNames
                        var query = ""
                        for (p in params) {
                            if (p != "ampExternalOpen" && p != "ampAction") {
                                if (query.isNotEmpty()) {
                                    query = "$query&"
                                }
                                query = query + p + "=" + parsUrl.getQueryParameter(p)
                            }
                        }
                        fulfillmentUrl = parsUrl.scheme + "://" + parsUrl.host + parsUrl.path + "?" + query
                    }
                }catch(e: Exception){
                    // A parse failure is only logged, and fulfillmentUrl keeps its earlier value.
                    deepLinkHelper!!.logger.error("UriHelper", " parsePrintshopInboxUrl :$e")
                }
                // The source extra is absent for links from outside, which are then tagged "URL".
                if (printsAndGiftsDeepLinkSource == null) {
                    /* Deeplinking from external provider */
                    printsAndGiftsDeepLinkSource = "URL"
                }
                /*check  whether it is eligible for printing*/if (fulfillmentUrl == null) {
                    finish()
                    return
                }
                // Eligibility means no upgrade is pending, the SellaLio state is provisioned,
                // printService is enabled, and the app is not offline. Otherwise the app is
                // launched and the activity finishes.
                if (!appUpdateHandler!!.canUpgrade() && sellaLio!!.isStateProvisioned &&
                    apiConfig!!.isFeatureEnabled("printService") && !apiConfig!!.isOfflineMode()
                ) {
                    /* If there is content, open the print shop deep link */
                    if (!apiConfig!!.isPrintShopContentDisabled() && (!authTokenStorage!!.isLoggedIn && printShopRouter!!.hasPendingPrintItems()
                                || apiConfig!!.isPrintShopAlwaysEnabled())
                    ) {
                        // When checkMDNChange(true) returns true, neither handler runs.
                        if (sellaLio!!.checkMDNChange(true)) {} else {
                            intentHandler!!.handleIntent(intent)
                            printShopRouter!!.handleDeepLink(this, fulfillmentUrl, printsAndGiftsDeepLinkSource)
                        }
                    } else {
                        /*  If no-content show content not found dialog*/
                        val title = getString(R.string.print_shop_no_content_error_title)
                        val body = getString(R.string.print_shop_no_content_error_body)
                        val button = getString(R.string.print_shop_no_content_error_button)
                        // This branch does not finish the activity. It closes when onStop runs.
                        runOnUiThread(
                            DeepLinkDialogTask(
                                this,
                                this,
                                title,
                                body,
                                button
                            )
                        )
                    }
                } else {
                    //Not eligible for printing, we are launching App
                    activityLauncher!!.launchApp(this)
                    finish()
                }
            } else {
                // A null result leaves result false, so with data present the activity is not
                // finished here.
                val retval = deepLinkHelper!!.createIntent(this, fulfillmentUrl, true)
                if (retval != null) {
                    result = true
                    // The extra keys "from_deeplink" and "refferer" must be read with exactly this
                    // spelling.
                    val refferer = sellaLio!!.getAppNameFromPackage(this)
                    retval.putExtra("from_deeplink", true)
                    retval.putExtra("refferer", refferer)
                    startActivity(retval)
                }
            }
        }
        // Print-shop paths leave result false, so they rely on their own finish() calls or on
        // onStop.
        if (intentUri == null || result) {
            finish()
        }
    }

    override fun onStop(){
        super.onStop()
        // Finishing on every stop means this activity never resumes after leaving the foreground.
        finish()
    }
}
