/*
 * Reports whether the screenshots feature is available, as one boolean query.
 */
package com.minonia.android.screenshots.contract

interface ScreenshotsAvailability {
    fun isAvailable(): Boolean
}
