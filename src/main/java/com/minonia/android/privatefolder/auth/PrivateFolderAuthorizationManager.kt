/*
 * Runs the private folder's authorization flows, choosing between an Id3 login, Id3 registration
 * and device validation, and reports the outcome to the caller's AuthorizationCallback. Each
 * public flow stores the callback and context first; the Id3 listeners and this class's
 * UserValidationListener methods read them later, and the context is set to null when a flow ends.
 * Every Id3 error goes through handleAuthError, whose flow argument (0 login, 1 registration, 2
 * PIN reset, 3 security question reset) picks the extra steps. PrivateFolderAuthSession holds the
 * shared state: userInId3 is true while an Id3 request runs, and failure paths mark authorization
 * as needed and invalidate the session.
 */
package com.minonia.android.privatefolder.auth

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.edit
import app.options.Options
import app.toast.ToastMaker
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity
import com.minonia.android.Id3Actions
import com.minonia.android.Id3Configurable
import com.minonia.android.Id3Listener
import com.minonia.android.Id3UserIdentity
import com.minonia.android.injection.singletons.UserValidationListener
import com.minonia.android.injection.singletons.UserValidationManager
import com.minonia.android.logging.Logger
import com.minonia.android.privatefolder.analytics.PrivateFolderDropOffRateAnalytics
import com.tracfone.simple.cloud.R

/**
 * Implementation of {@link PrivateFolderAuthorization}
 */
class PrivateFolderAuthorizationManager(
    private val userValidationManager: UserValidationManager,
    private val apiConfigManager: ApiConfigManager,
    private val preferenceManager: PreferenceManager,
    private val id3Configuration: Id3Configurable,
    private val authenticationStorage: AuthTokenStorage,
    private val toastFactory: ToastMaker,
    private val id3Service: Id3Actions,
    private val privateFolderDropOffRateAnalytics: PrivateFolderDropOffRateAnalytics,
    private val log: Logger,
    private val options: Options,
    private val privateFolderAuthSession: PrivateFolderAuthSession
): PrivateFolderAuthorization, UserValidationListener {

    private companion object {
        private const val TAG = "PrivateFolderAuthorizationManager"
    }

    /**
     * Set at the start of authorize, resetPin and resetSecurityQuestions and read later by the
     * listener callbacks; because it is lateinit, reading it before any of those has run throws.
     */
    private lateinit var authorizationCallback: AuthorizationCallback
    /**
     * Context of the running flow; login, onError and the flow 0 branch of handleAuthError
     * dereference it with !!, so it must stay set until those run, and each completion or error
     * path sets it to null.
     */
    private var context: Context? = null

    override fun isValidationAvailable(context: Context): Boolean {
        return userValidationManager.isBiometricSupported(context)
    }

    override fun isValidationEnrolled(context: Context): Boolean {
        return userValidationManager.isBiometricEnrolled(context)
    }

    /**
     * Picks a path in this order: authEnrolled goes straight to an Id3 login; otherwise a
     * still-valid session calls onValidSession with no prompt; otherwise, with Id3 enabled,
     * shouldUseId3 chooses between Id3 (login if registered, else registration) and device
     * validation, and with Id3 disabled device validation runs. For example, authEnrolled false,
     * an expired session, Id3 enabled, the preference set to "biometric" and biometrics enrolled
     * leads to startValidation(context, this, false).
     */
    override fun authorize(authorizationCallback: AuthorizationCallback, context: Context, authEnrolled: Boolean) {
        this.authorizationCallback = authorizationCallback
        this.context = context
        // Clears the pending flag before any branch; the failing paths (onNoKeyguard, onError,
        // code 109 and login errors) set it back to true.
        privateFolderAuthSession.setAuthNeeded(false)
        if (authEnrolled) {
            //Id3 login request
            login()
        } else {
            if (!privateFolderAuthSession.isValidAuthSession()) {
                //No existing session requires authorization validation
                if (apiConfigManager.isId3Enabled) {
                    if (shouldUseId3(context)) {
                        if (preferenceManager.isPrivateFolderId3UserRegistered) {
                            //Id3 login request
                            login()
                        } else {
                            //Registration required
                            privateFolderAuthSession.setUserInId3(true)
                            id3Service.register(id3Configuration, buildId3UserIdentity(this.context!!), this.context!!,
                                object : Id3Listener {

                                    override fun onError(errorCode: Int) {
                                        log.debug(TAG, "Registration error $errorCode")
                                        // Flow 1 marks this as registration, so codes 104 and 108
                                        // also tag the drop-off analytics in handleAuthError.
                                        handleAuthError(errorCode, 1)
                                    }

                                    override fun onSuccess() {
                                        log.debug(TAG, "Registration success")
                                        privateFolderAuthSession.setUserInId3(false)
                                        // Stores the registered flag under the same preference key
                                        // that the 102 error path writes.
                                        preferenceManager.generalPreferences.edit {
                                            putBoolean("private_folder_id3_user_registered", true)
                                        }
                                        // The toast reads the stored context, so it has to run
                                        // before clearContext.
                                        toastFactory.makeToastText(
                                            this@PrivateFolderAuthorizationManager.context
                                                ?.getString(R.string.private_folder_pin_setup_toast),
                                            Toast.LENGTH_LONG
                                        ).show()
                                        clearContext()
                                        // Registration reports through onRegistrationComplete,
                                        // which forwards to onRegistrationSuccess rather than
                                        // onAuthSuccess.
                                        this@PrivateFolderAuthorizationManager.authorizationCallback
                                            .onRegistrationComplete()
                                        privateFolderDropOffRateAnalytics.tagPrivateFolderSetUpCompleted()
                                        privateFolderDropOffRateAnalytics.tagEvents()
                                    }
                                })
                        }
                    } else {
                        //Non Id3 login request
                        userValidationManager.startValidation(context, this, false)
                    }
                } else {
                    //Non Id3 login request
                    userValidationManager.startValidation(context, this, true)
                }
            } else {
                log.debug(TAG, "Session is valid launching  privatefolder")
                authorizationCallback.onValidSession()
            }
        }


    }

    /**
     * Starts an Id3 PIN reset; success calls onComplete, and errors go through handleAuthError as
     * flow 2, which reports them to the callback without the login flow's main menu redirect,
     * except 102, which retries as a login, and 109, which returns to the main menu.
     */
    override fun resetPin(authorizationCallback: AuthorizationCallback, context: Context) {
        this.authorizationCallback = authorizationCallback
        this.context = context
        privateFolderAuthSession.setAuthNeeded(false)
        privateFolderAuthSession.setUserInId3(true)
        id3Service.resetPin(id3Configuration, buildId3UserIdentity(context), context, object : Id3Listener {

            override fun onError(errorCode: Int) {
                log.debug(TAG, "Reset Pin error $errorCode")
                handleAuthError(errorCode, 2)
                // clearContext runs after handleAuthError and is skipped for 102, so a 102 retry
                // into login still finds the context.
                if (errorCode != 102) clearContext()
            }

            override fun onSuccess() {
                log.debug(TAG, "Reset Pin success")
                clearContext()
                authorizationCallback.onComplete()
                privateFolderAuthSession.setUserInId3(false)
            }
        })
    }

    /**
     * Same shape as resetPin, with flow 3 passed to handleAuthError so errors take the same
     * non-login handling.
     */
    override fun resetSecurityQuestions(authorizationCallback: AuthorizationCallback, context: Context) {
        this.authorizationCallback = authorizationCallback
        this.context = context
        privateFolderAuthSession.setAuthNeeded(false)
        privateFolderAuthSession.setUserInId3(true)
        id3Service.resetSecurityQuestions(id3Configuration, buildId3UserIdentity(context), context, object : Id3Listener {

            override fun onError(errorCode: Int) {
                log.debug(TAG, "Reset Security Questions error $errorCode")
                handleAuthError(errorCode, 3)
                if (errorCode != 102) clearContext()
            }

            override fun onSuccess() {
                log.debug(TAG, "Reset Security Questions success")
                clearContext()
                authorizationCallback.onComplete()
                privateFolderAuthSession.setUserInId3(false)
            }
        })

    }

    /**
     * Called by device validation; the login that follows reuses the context and callback stored
     * by authorize.
     */
    override fun onSuccess() {
        if (apiConfigManager.isId3Enabled) {
            //Device validation is followed by an Id3 login
            login()
        }
    }

    /**
     * A cancelled validation still reports onComplete and leaves authorization marked as not
     * needed.
     */
    override fun onCancel() {
        clearContext()
        privateFolderAuthSession.setAuthNeeded(false)
        authorizationCallback.onComplete()
    }

    /**
     * No lock screen is set up: authorization is marked as needed and the caller receives
     * DEVICE_BIOMETRICS_NOT_SETUP.
     */
    override fun onNoKeyguard() {
        privateFolderAuthSession.setAuthNeeded(true)

        clearContext()
        authorizationCallback.onError(
            AuthorizationException(AuthorizationException.DEVICE_BIOMETRICS_NOT_SETUP)
        )
    }

    /**
     * Runs the Id3 authorization with the stored context, so authorize, a reset or a 102 retry
     * must have set it; success reports onComplete and clears the pending flag, errors go to
     * handleAuthError as flow 0.
     */
    fun login() {
        // While userInId3 is true, PrivateFolderAuthSession.onActivityReady does not invalidate
        // the session when the app leaves for the Id3 screens.
        privateFolderAuthSession.setUserInId3(true)
        val userIdentity = buildId3UserIdentity(context!!)
        id3Service.authorize(id3Configuration, userIdentity, context!!, object : Id3Listener {

            override fun onSuccess() {
                log.debug(TAG, "Login success")
                // The context is cleared before the callback, so a new flow started from
                // onComplete keeps the context it sets.
                clearContext()
                authorizationCallback.onComplete()
                privateFolderAuthSession.setAuthNeeded(false)
                privateFolderAuthSession.setUserInId3(false)
                privateFolderDropOffRateAnalytics.removePrivateFolderEntryTag()
            }

            override fun onError(errorCode: Int) {
                log.debug(TAG, "Login error $errorCode")
                handleAuthError(errorCode, 0)
            }

        })
    }

    /**
     * Device validation failed: the user returns to the main menu in a fresh task and the next
     * entry needs authorization; this needs the context stored by authorize.
     */
    override fun onError() {
        launchMainMenu(context!!)
        privateFolderAuthSession.setAuthNeeded(true)
        privateFolderAuthSession.invalidateAuthSession()
    }

    /**
     * Clears userInId3 first, then acts on the code: 102 stores the registered flag and retries as
     * a login (which sets userInId3 again), 109 returns to the main menu without a callback, and
     * any other code goes to the callback. For example, errorCode 104 with flow 1 tags the
     * analytics events, calls onError, skips the flow 0 redirect and drops the context.
     */
    fun handleAuthError(errorCode: Int, flow: Int) {
        privateFolderAuthSession.setUserInId3(false)
        when(errorCode) {
            102 -> {
                //Mark the user as registered with Id3 and log in
                privateFolderDropOffRateAnalytics.removePrivateFolderEntryTag()
                preferenceManager.generalPreferences.edit {
                    putBoolean("private_folder_id3_user_registered", true)
                }
                login()
            }
            109 -> {
                // Unlike the else branch, 109 does not call the callback and tolerates a null
                // context.
                context?.let { launchMainMenu(it) }
                privateFolderAuthSession.setAuthNeeded(true)
                privateFolderAuthSession.invalidateAuthSession()
                context = null
            }
            else -> {
                // Only registration (flow 1) tags the drop-off events, and only for these two
                // codes.
                if ((errorCode == 104 || errorCode == 108) && flow == 1) {
                    privateFolderDropOffRateAnalytics.tagEvents()
                }
                //Error returned to caller application, the login flow (0) also
                //returns the user to the main menu
                authorizationCallback.onError(AuthorizationException(errorCode))
                // Only a failed login sends the user out and invalidates the session; the reset
                // and registration flows leave the session as it was.
                if (flow == 0) {
                    launchMainMenu(context!!)
                    privateFolderAuthSession.setAuthNeeded(true)
                    privateFolderAuthSession.invalidateAuthSession()
                }
                context = null
            }
        }
    }

    /**
     * Runs authorization again for the last callback, e.g. after an Id3 server error.
     */
    fun retryAuthorization(context: Context) {
        // Passes authEnrolled false, so a still-valid session goes to onValidSession instead of a
        // direct login; the callback must already have been stored by an earlier flow.
        authorize(authorizationCallback, context, false)
    }

    /**
     * Drops the state of an unfinished flow, so a new request starts clean.
     */
    fun resetSession() {
        // The stored callback stays; only the context and the Id3 flag are reset.
        clearContext()
        privateFolderAuthSession.setUserInId3(false)
    }

    fun isSessionValid(context: Context): Boolean {
        return privateFolderAuthSession.isValidAuthSession()
    }

    fun isBiometricsSupported(context: Context): Boolean {
        return userValidationManager.isBiometricSupported(context)
    }

    fun isBiometricsEnabled(context: Context): Boolean {
        // Only the exact stored value "biometric" counts; a missing preference reads as "id3" and
        // gives false.
        return "biometric" == preferenceManager.getGeneralPreferences().getString(
            "private_folder_preferred_authorization", "id3")
    }

    fun registerAuthSession() {
        privateFolderAuthSession.registerForegroundListener()
    }

    /**
     * True when the preference is "id3" (also the value when unset) or when no biometrics are
     * enrolled, so a user who chose biometrics but has none enrolled falls back to Id3.
     */
    fun shouldUseId3(context: Context): Boolean {
        return "id3" == preferenceManager.getGeneralPreferences().getString(
            "private_folder_preferred_authorization",
            "id3") ||
        !isValidationEnrolled(context)
    }

    fun launchMainMenu(context: Context) {
        val intent = Intent(context, MainMenuActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the existing back stack so the main menu
        // becomes the only activity; NEW_TASK also allows starting it from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    /**
     * Pairs the user uid from token storage with the id read from the "ch_prefs" preferences file.
     */
    fun buildId3UserIdentity(context: Context): Id3UserIdentity {
        val token = authenticationStorage.getDvUserUid()
        val preferences = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
        val nuid = preferences.getString("cloud_for_life_user_id", "")
        return Id3UserIdentity(token, nuid)
    }

    /**
     * Only the context is dropped; the callback keeps its last value, which retryAuthorization
     * relies on.
     */
    fun clearContext() {
        context = null
    }

}
