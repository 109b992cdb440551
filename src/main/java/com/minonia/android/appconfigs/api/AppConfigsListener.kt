/*
 * Declares the two callbacks that AppConfigsController implements to apply config changes.
 */
package com.minonia.android.appconfigs.api

interface AppConfigsListener {
    fun refreshConfig()
    fun updateConnectionUrls()
}
