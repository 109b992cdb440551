/*
 * Names a search the user typed, reported as "Manual search".
 */
package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

class ManualSearchMethod : SearchMethod {
    override fun getMethodName(): String = "Manual search"
}
