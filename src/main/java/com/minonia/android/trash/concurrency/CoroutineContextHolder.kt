package com.minonia.android.trash.concurrency

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.k0

open class CoroutineContextHolder {
    /**
     * Fixed at construction; subclasses may override it to supply another context.
     */
    open val context: CoroutineContext

    init {
        // Evaluated only for its side effect; the returned value is not kept.
        k0.c()
        context = k0.b()
    }
}
