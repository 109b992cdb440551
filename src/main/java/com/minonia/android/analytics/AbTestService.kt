/*
 * Declares A/B testing calls per screen and key; both value lookups take a caller-supplied default
 * of the returned type.
 */
package com.minonia.android.analytics

import com.minonia.android.analytics.api.abtesting.AbAttribute
import com.minonia.android.analytics.api.abtesting.AbScreen

interface AbTestService {

  fun trackScreen(screen: AbScreen)

  fun getAttributeValue(screen: AbScreen, attribute: AbAttribute, default: String): String

  fun getIntValue(key: String, default: Int): Int
}
