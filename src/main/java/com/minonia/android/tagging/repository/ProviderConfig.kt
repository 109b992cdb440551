/*
 * Declares the request headers and Gson instance that a provider configuration supplies.
 */
package com.minonia.android.tagging.repository

import com.google.gson.Gson

interface ProviderConfig {
    val headers: Map<String, String>
    val gson: Gson
}
