/*
 * Supplies two overridable coroutine contexts: Main as the default and IO for blocking work.
 */
package com.minonia.android.userprofilesdk.coroutines

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

open class DispatcherProvider {
    open val defaultContext: CoroutineContext = Dispatchers.Main
    open val ioContext: CoroutineContext = Dispatchers.IO
}
