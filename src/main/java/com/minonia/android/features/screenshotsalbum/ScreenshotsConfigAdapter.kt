/*
 * Answers the screenshots availability contract by reading the screenshots-enabled flag from
 * ApiConfigManager on each call, without caching it.
 */
package com.minonia.android.features.screenshotsalbum

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.screenshots.contract.ScreenshotsAvailability

internal class ScreenshotsConfigAdapter(private val apiConfigManager: ApiConfigManager) :
    ScreenshotsAvailability {
    override fun isAvailable(): Boolean {
        return apiConfigManager.isScreenshotsEnabled
    }
}
