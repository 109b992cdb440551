/*
 * Initializes the AndroidThreeTen backport only when the SDK version reported by ApiConfigManager
 * is below Android O, and at most once per process; on O and later it only logs that it skips.
 */
package com.minonia.android.startup2

import android.app.Application
import android.os.Build
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.logging.Logger

/**
 * Singleton class to be used to initialize the AndroidThreeTen library
 */
object ThreeTenInitializer {

    /**
     * Set after the first init, so later calls on older SDKs only log.
     */
    private var threeTenInitialized: Boolean = false

    fun initialize(application: Application, apiConfigManager: ApiConfigManager, log: Logger) {
        if (apiConfigManager.oSdkVersion < Build.VERSION_CODES.O) {
            log.d("AndroidThreeTenInitializer", "Initializing ABP")
            if (!threeTenInitialized) {
                com.jakewharton.threetenabp.AndroidThreeTen.init(application)
                threeTenInitialized = true
            }
        } else {
            log.d("AndroidThreeTenInitializer", "Not initializing ABP")
        }
    }
}
