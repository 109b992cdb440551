package com.minonia.android.dispatchers.alt

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.k0

/**
 * Both members are open, so a subclass can replace either context.
 */
open class AltDispatcherProvider {
    open val ioContext: CoroutineContext = k0.b()

    open val backgroundContext: CoroutineContext = k0.c()
}
