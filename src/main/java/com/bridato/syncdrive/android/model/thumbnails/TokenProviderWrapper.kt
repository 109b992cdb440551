package com.bridato.syncdrive.android.model.thumbnails

import okhttp3.e0

// Only the token provider is kept; the request provider is not stored.
class TokenProviderWrapper(
    requestProvider: f.a.a<e0>?,
    val tokenProvider: f.a.a<String>
) {
}
