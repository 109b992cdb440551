/*
 * Names a search started from a deeplink, for search analytics.
 */
package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

class DeeplinkSearchMethod : SearchMethod {
    override fun getMethodName(): String = "Deeplink"
}
