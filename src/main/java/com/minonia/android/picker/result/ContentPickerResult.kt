/*
 * Immutable picker outcome: a group query type plus the distinct picked file paths.
 */
package com.minonia.android.picker.result

data class ContentPickerResult(
    val groupQueryType: String,
    val filePaths : Set<String>
)
