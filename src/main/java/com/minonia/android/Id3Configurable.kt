/*
 * Supplies the base URL, client id and redirect URI for each flow.
 */
package com.minonia.android

public interface Id3Configurable {

    val baseUrl: String
    val clientId: String
    val redirectUri: String
}
