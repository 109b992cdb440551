package com.minonia.android.callback

/**
 * Reports a value on success, or a throwable on error.
 */
interface Callback2<T> {
     fun onSuccess(value: T)
     fun onError(throwable: Throwable)
}
