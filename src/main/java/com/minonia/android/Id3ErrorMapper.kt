package com.minonia.android

import net.openid.appauth.AuthorizationException

// Maps an authorization error to the error code reported to the listener
internal fun toErrorCode(error: AuthorizationException): Int {
    // errorDescription is preferred; if it is null or empty, error is used, and a null error
    // throws here.
    val description = if (!error.errorDescription.isNullOrEmpty()) {
        error.errorDescription!!
    } else {
        error.error!!
    }
    // The checks run in order, so a description match wins over the constant comparisons; 103 is
    // returned when nothing matches.
    return when {
        description.contains("user_already_registered") -> 102
        error == AuthorizationException.a.f -> 105
        error == AuthorizationException.a.g -> 107
        error == AuthorizationException.b_2.d -> 106
        description.contains("interaction_required") -> 108
        error == AuthorizationException.b_2.b -> 104
        else -> {
            103
        }
    }
}
