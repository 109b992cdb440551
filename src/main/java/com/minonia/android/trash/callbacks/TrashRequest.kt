/*
 * Supplies the user id, URL and headers a trash call needs.
 */
package com.minonia.android.trash.callbacks

interface TrashRequest {
    fun getUserUid(): String?
    fun getUrl(): String?
    fun getHeaders(): Map<String, String>
}
