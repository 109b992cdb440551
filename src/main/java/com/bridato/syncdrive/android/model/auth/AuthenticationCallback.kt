package com.bridato.syncdrive.android.model.auth

interface AuthenticationCallback {
    fun handleAuthError(aException: Exception): Boolean
    fun onAuthSucceed()
    fun onAuthFailure()
}
