package com.minonia.android.dispatchers

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * Both members are open, so a subclass can replace either context.
 */
open class DispatcherProvider {
    open val ioContext: CoroutineContext = Dispatchers.IO
    open val backgroundContext: CoroutineContext = Dispatchers.Default
}
