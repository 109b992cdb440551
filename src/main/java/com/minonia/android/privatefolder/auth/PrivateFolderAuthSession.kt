package com.minonia.android.privatefolder.auth

import android.app.Activity
import app.activity.tracking.AppLifecycleObserver
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.ui.application.ForegroundListener
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity
import com.minonia.android.logging.Logger
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import java.util.Date

class PrivateFolderAuthSession(
    private val appLaunchEventHelper: AppLifecycleObserver,
    private val apiConfigManager: ApiConfigManager,
    private val log: Logger
): ForegroundListener {

    private companion object {
        private const val TAG = "PrivateFolderAuthSession"
    }

    /**
     * 0 means no session; any other value is the session start in epoch milliseconds.
     */
    private var authSessionTimestamp: Long = 0
    private var authNeeded: Boolean = false

    /**
     * While true the user is in an Id3 screen, so leaving the app does not invalidate the session.
     */
    private var userInId3: Boolean = false

    /**
     * Set when the private folder screen closes; a later setEndingSession(false) cancels the end.
     */
    private var endingSession: Boolean = false

    override fun onActivityReady(lastActivity: Activity) {
        // Leaving the app from a RootActivity ends the session and requires authorization on
        // return, unless an Id3 flow or the camera is in progress.
        if (!userInId3 && lastActivity is RootActivity) {
            log.debug(TAG, "onAppBackgrounded")
            if (lastActivity is PrivateFolderActivity && lastActivity.isCameraPending()) {
                //Leaving the app for the camera keeps the current auth session
                log.debug(TAG, "App Backgrounded due to Camera")
                return
            }
            authNeeded = true
            invalidateAuthSession()
        }

    }

    fun registerForegroundListener( ) {
        appLaunchEventHelper.setForegroundListener(this)
    }

    /**
     * The private folder can be opened again without a new authorization.
     */
    fun isAvailable(): Boolean = !isAuthNeeded()

    fun invalidateAuthSession() {
        log.debug(TAG,"invalidateAuthSession")
        authSessionTimestamp = 0
    }

    fun isAuthNeeded(): Boolean {
        // Authorization is needed only when flagged and no session is still valid.
        val authNeeded = this.authNeeded && !isValidAuthSession()
        log.debug(TAG,"isAuthNeeded $authNeeded")
        return authNeeded
    }

    fun isValidAuthSession(): Boolean {
        //A started session stays valid until the configured timeout (in seconds) has passed.
        return if (0L == authSessionTimestamp) {
            log.debug(TAG, "isValidAuthSession returning false because authSession is 0")
            false
        } else {
            // Example: a timeout of 300 allows 300000 ms; a session started 299999 ms ago is
            // valid, one started 300000 ms ago is not.
            val validAuthSession =
                System.currentTimeMillis() - authSessionTimestamp < (apiConfigManager.authSessionTimeout * 1000)
            log.debug(TAG, "isValidAuthSession returning : $validAuthSession , ${Date(System.currentTimeMillis())}")
            validAuthSession
        }
    }

    fun setAuthNeeded( authNeeded: Boolean ) {
        log.debug(TAG, "setAuthNeeded $authNeeded")
        this.authNeeded = authNeeded
    }

    fun setUserInId3( userInId3: Boolean) {
        log.debug(TAG,"setUserInId3 $userInId3")
        this.userInId3 = userInId3
    }

    /**
     * An Id3 flow in progress keeps the session when the private folder screen closes.
     */
    fun isSessionActive(): Boolean = userInId3

    fun setEndingSession(endingSession: Boolean) {
        log.debug(TAG, "setEndingSession $endingSession")
        this.endingSession = endingSession
    }

    /**
     * Ends a session marked as ending: the next entry needs authorization again.
     */
    fun endSession() {
        if (endingSession) {
            endingSession = false
            authNeeded = true
            invalidateAuthSession()
        }
    }

    fun startAuthSession() {
        authSessionTimestamp = System.currentTimeMillis()
        log.debug(TAG,"startAuthSession ${Date(authSessionTimestamp)}")
    }



}
