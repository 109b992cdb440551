/*
 * Hosts the browser authorization step: it starts the wrapped authorization intent, passes any
 * returned data to Id3Authenticator, and reports an abort when it is destroyed without having
 * received a result.
 */
package com.minonia.android

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.minonia.android.logging.Logger
import dagger.android.AndroidInjection
import javax.inject.Inject

internal class Id3Activity: AppCompatActivity() {

    @Inject
    lateinit var log: Logger
    @Inject
    lateinit var id3Authenticator: Id3Authenticator

    /**
     * Set once a result arrives, so onDestroy can tell a finished flow from one the user left.
     */
    private var resultReceived: Boolean = false

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that log and id3Authenticator are set before
        // use.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        log.d("Id3Activity", "onCreate")

        val authIntent: Intent? = intent.getParcelableExtra("extra_auth_intent")
        // Launching only when there is no saved state keeps a recreated activity from opening a
        // second authorization screen.
        if (authIntent != null && savedInstanceState == null) {
            startActivityForResult(authIntent, 0)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log.d("Id3Activity", "onActivityResult requestCode: $requestCode")
        resultReceived = true
        finish()
        // Only request 0 is handled; a null data intent finishes the activity without notifying
        // the authenticator.
        when(requestCode) {
            0 -> {
                data?.let {
                    id3Authenticator.handleAuthorizationResponse(it, this)
                }
                // Zero animations make the closing of this activity invisible.
                overridePendingTransition(0, 0)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        // A configuration change recreates the activity, so it is not treated as an abort.
        if (!resultReceived && !isChangingConfigurations) {
            log.d("Id3Activity", "onDestroy handleAuthorizationAborted")
            id3Authenticator.abortAuthorization()
        }
        super.onDestroy()
    }
}
