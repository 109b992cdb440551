/*
 * Adds the nullable TaggingApi service and a user id to provider configuration.
 */
package com.minonia.android.tagging.repository

import com.minonia.android.tagging.network.TaggingApi

interface TaggingConfiguration: ProviderConfig {
    val service: TaggingApi?
    val userId: String
}
