package com.minonia.android.cache.singletons

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Open so a subclass can supply other coroutine contexts.
 */
open class DispatcherProvider {
     open val ioContext: CoroutineContext = Dispatchers.Default
     open val defaultContext: CoroutineContext = Dispatchers.IO
}
