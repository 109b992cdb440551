package com.minonia.android.dispatchers

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * Both members are open, so a subclass can replace either context. backgroundContext is the main
 * thread: tasks deliver their results there and callers touch views from it.
 */
open class DispatcherProvider {
    open val ioContext: CoroutineContext = Dispatchers.IO
    open val backgroundContext: CoroutineContext = Dispatchers.Main
}
