/*
 * Declares getters for the base, token, auth, OAuth, client and media URLs.
 */
package com.minonia.android.network.auth

interface Endpoints {
    fun getBaseUrl(): String
    fun getTokenUrl(): String
    fun getAuthUrl(): String
    fun getOAuthUrl(): String
    fun getClientUrl(): String
    fun getMediaUrl(): String
}
