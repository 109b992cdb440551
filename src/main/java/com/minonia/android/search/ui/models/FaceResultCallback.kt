/*
 * Turns a SearchFace Callback into one lambda: success passes the face, and any error passes null,
 * so the Throwable is lost.
 */
package com.minonia.android.search.ui.models

import com.minonia.android.callback.Callback
import com.minonia.android.search.api.provider.SearchFace

class FaceResultCallback internal constructor(private val callback: (SearchFace?) -> Unit) : Callback<SearchFace> {
    override fun onSuccess(response: SearchFace) {
        callback.invoke(response)
    }

    override fun onError(t: Throwable) {
        callback.invoke(null)
    }
}
