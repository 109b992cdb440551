/*
 * Names a spoken search, reported as "Voice search" in analytics.
 */
package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

class VoiceSearchMethod : SearchMethod {
    override fun getMethodName(): String = "Voice search"
}
