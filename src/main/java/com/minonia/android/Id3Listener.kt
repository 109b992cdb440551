/*
 * Callback that receives the single outcome of each flow: a numeric error code, or success.
 */
package com.minonia.android

public interface Id3Listener {

    fun onError(errorCode: Int)
    fun onSuccess()
}
