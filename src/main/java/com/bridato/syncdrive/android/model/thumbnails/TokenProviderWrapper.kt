package com.bridato.syncdrive.android.model.thumbnails

import okhttp3.e0

// Only the token provider is kept; the request provider is not stored.
class TokenProviderWrapper(
    requestProvider: javax.inject.Provider<e0>?,
    val tokenProvider: javax.inject.Provider<String>
) {
}
