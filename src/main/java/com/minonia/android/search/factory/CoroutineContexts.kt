package com.minonia.android.search.factory

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.k0

/**
 * Bound by a certain dispatcher
 */
@Suppress("EXPERIMENTAL_API_USAGE")
open class CoroutineContexts() {

    /**
     * Both contexts are fixed per instance; the open getters let subclasses return other contexts.
     */
    private val primaryContext: CoroutineContext =
            k0.c()
    private val secondaryContext: CoroutineContext =
            k0.b()

    open fun getSecondaryContext(): CoroutineContext = secondaryContext

    open fun getPrimaryContext(): CoroutineContext = primaryContext
}
