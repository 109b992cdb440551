package com.bridato.syncdrive.android.model.auth

import com.bridato.syncdrive.android.model.Constants
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ResultCallback

interface AuthStateManager {
    fun isLoggedIn(): Boolean
    fun isAuthCancelled(): Boolean
    fun requestAuth(isInForeGround: Boolean, resultCallback: ResultCallback): Boolean
    fun setAuthResponseStage(stage: Constants.AuthResponseStage)
    fun getAuthResponseStage(): Constants.AuthResponseStage
    fun isAuthPending(): Boolean
    fun authenticate(aUsername: String, aPassword: String, aDeviceID: String): Boolean
    fun clearAuth()
    fun setAutoSync(autoSync: Boolean)
    fun setAuthOnly(authOnly: Boolean)
    fun setRetryEnabled(isEnabled: Boolean): Boolean
}
