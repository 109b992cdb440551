/*
 * Reacts to authentication outcomes. A failure opens the Wi-Fi activity through sellaLio, and a
 * success clears the session.
 */
package app.sellalio

import android.content.Context
import com.bridato.syncdrive.android.model.appexit.AuthService
import com.bridato.syncdrive.android.model.auth.AuthenticationCallback
import com.bridato.syncdrive.android.model.nab.utils.SellaLio

class NabLoginCallback(private val authServiceProvider: javax.inject.Provider<AuthService>,
                       private val sellaLio: SellaLio,
                       private val context: Context) : AuthenticationCallback {

    override fun onAuthFailure() {
        sellaLio.launchWifiActivity(context)
    }

    override fun onAuthSucceed() {
        authServiceProvider.get().clearSession()
    }

    /**
     * onLogin always runs before the recoverability check. get() is called separately for each of
     * the two calls.
     */
    override fun handleAuthError(exception: Exception): Boolean {
        authServiceProvider.get().onLogin()
        return authServiceProvider.get().isRecoverable(exception)
    }

}
