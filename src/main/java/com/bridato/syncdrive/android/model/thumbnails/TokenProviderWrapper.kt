package com.bridato.syncdrive.android.model.thumbnails

import okhttp3.OkHttpClient

// Only the token provider is kept; the request provider is not stored.
class TokenProviderWrapper(
    requestProvider: javax.inject.Provider<OkHttpClient>?,
    val tokenProvider: javax.inject.Provider<String>
) {
}
