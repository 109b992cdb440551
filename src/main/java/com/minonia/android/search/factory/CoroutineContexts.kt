package com.minonia.android.search.factory

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Bound by a certain dispatcher
 */
@Suppress("EXPERIMENTAL_API_USAGE")
open class CoroutineContexts() {

    /**
     * Both contexts are fixed per instance; the open properties let subclasses return other contexts.
     */
    open val primaryContext: CoroutineContext =
            Dispatchers.Main
    open val secondaryContext: CoroutineContext =
            Dispatchers.IO
}
