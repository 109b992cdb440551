package com.minonia.android.privatefolder.auth

/**
 * Failure of a private folder authorization; errorCode is an Id3 error code (102 to 108) or
 * DEVICE_BIOMETRICS_NOT_SETUP.
 */
class AuthorizationException(val errorCode: Int) : Exception("Private folder authorization failed: $errorCode") {

    companion object {
        /** The device has no screen lock, so biometrics or keyguard cannot validate the user. */
        const val DEVICE_BIOMETRICS_NOT_SETUP = 1
    }
}
