package com.minonia.android.spotify.model

/** The Spotify Web API's error body: {"error": {"status": ..., "message": ...}}. */
data class ErrorResponse(val error: Error? = null) {
    data class Error(val status: Int? = null, val message: String? = null)
}
