package com.minonia.android.cache.singletons

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Open so a subclass can supply other coroutine contexts. Callers run background work on
 * defaultContext and touch views from ioContext, so ioContext is the main thread.
 */
open class DispatcherProvider {
     open val ioContext: CoroutineContext = Dispatchers.Main
     open val defaultContext: CoroutineContext = Dispatchers.IO
}
