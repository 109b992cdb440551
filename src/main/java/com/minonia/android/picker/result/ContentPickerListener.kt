/*
 * Callback for a content picker that receives either a result or a cancellation.
 */
package com.minonia.android.picker.result

interface ContentPickerListener {
    fun onPicked(result: ContentPickerResult)
    fun onCancelled()
}
