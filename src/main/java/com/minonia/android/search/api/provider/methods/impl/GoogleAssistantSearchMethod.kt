/*
 * Names a search started through Google Assistant, reported by this name.
 */
package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

class GoogleAssistantSearchMethod : SearchMethod {
    override fun getMethodName(): String = "Google Assistant"
}
