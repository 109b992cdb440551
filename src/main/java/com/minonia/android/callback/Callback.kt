package com.minonia.android.callback

/**
 * Reports a value on success, or a throwable on error.
 */
interface Callback<T> {
     fun onSuccess(value: T)
     fun onError(throwable: Throwable)
}
