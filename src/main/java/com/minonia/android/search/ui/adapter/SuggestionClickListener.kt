/*
 * Callback interface that receives the text of a chosen suggestion.
 */
package com.minonia.android.search.ui.adapter

interface SuggestionClickListener {
    fun onSuggestionSelected(suggestion: String)
}
