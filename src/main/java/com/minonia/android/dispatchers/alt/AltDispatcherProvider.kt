package com.minonia.android.dispatchers.alt

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * All members are open, so a subclass can replace any context.
 */
open class AltDispatcherProvider {
    open val ioContext: CoroutineContext = Dispatchers.IO

    open val backgroundContext: CoroutineContext = Dispatchers.Main

    /** The Android main thread, for work that touches views. */
    open val main: CoroutineContext = Dispatchers.Main
}
