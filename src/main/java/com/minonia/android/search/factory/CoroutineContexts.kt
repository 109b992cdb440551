package com.minonia.android.search.factory

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Bound by a certain dispatcher
 */
@Suppress("EXPERIMENTAL_API_USAGE")
open class CoroutineContexts() {

    /**
     * Both contexts are fixed per instance; the open getters let subclasses return other contexts.
     */
    private val primaryContext: CoroutineContext =
            Dispatchers.Default
    private val secondaryContext: CoroutineContext =
            Dispatchers.IO

    open fun getSecondaryContext(): CoroutineContext = secondaryContext

    open fun getPrimaryContext(): CoroutineContext = primaryContext
}
