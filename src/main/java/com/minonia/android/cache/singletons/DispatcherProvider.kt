package com.minonia.android.cache.singletons

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.k0

/**
 * Open so a subclass can supply other coroutine contexts.
 */
open class DispatcherProvider {
     open val ioContext: CoroutineContext = k0.c()
     open val defaultContext: CoroutineContext = k0.b()
}
