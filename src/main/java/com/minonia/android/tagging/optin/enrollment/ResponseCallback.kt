/*
 * Generic two-outcome callback: the parsed result on success, or the error.
 */
package com.minonia.android.tagging.optin.enrollment

interface ResponseCallback<T> {
    fun onSuccess(t: T)

    fun onFailure(t: Throwable)
}
