package com.minonia.android.trash.concurrency

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

open class CoroutineContextHolder {
    /**
     * Fixed at construction; subclasses may override it to supply another context.
     */
    open val context: CoroutineContext = Dispatchers.IO

    init {
        // Evaluated only for its side effect; the returned value is not kept.
        Dispatchers.Default
    }
}
