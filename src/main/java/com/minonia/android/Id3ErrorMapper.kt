/*
 * Picks the error's description, or its error field if the description is null or empty, then maps
 * it to a listener code, checking substring matches and known AppAuth errors in a fixed order.
 */
package com.minonia.android

import net.openid.appauth.AuthorizationException

// Maps an authorization error to the error code reported to the listener
internal fun toErrorCode(error: AuthorizationException): Int {
    val description = if (!error.errorDescription.isNullOrEmpty()) {
        error.errorDescription!!
    } else {
        // Throws if both the description and the error field are null.
        error.error!!
    }
    // Order matters: a description containing "user_already_registered" gives 102 even for a
    // server error, and anything unmatched gives 103.
    return when {
        description.contains("user_already_registered") -> 102
        error == AuthorizationException.AuthorizationRequestErrors.SERVER_ERROR -> 105
        error == AuthorizationException.AuthorizationRequestErrors.TEMPORARILY_UNAVAILABLE -> 107
        error == AuthorizationException.GeneralErrors.NETWORK_ERROR -> 106
        description.contains("interaction_required") -> 108
        error == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW -> 104
        else -> {
            103
        }
    }
}
