package com.minonia.android.dispatchers.alt

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * Both members are open, so a subclass can replace either context.
 */
open class AltDispatcherProvider {
    open val ioContext: CoroutineContext = Dispatchers.IO

    open val backgroundContext: CoroutineContext = Dispatchers.Default
}
