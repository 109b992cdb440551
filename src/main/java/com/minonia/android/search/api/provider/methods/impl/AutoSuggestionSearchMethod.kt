/*
 * A search started by picking an auto suggestion, reported as "Auto suggestion".
 */
package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

data class AutoSuggestionSearchMethod(val itemSelectedPosition: Int) : SearchMethod {
    override fun getMethodName(): String = "Auto suggestion"
}
