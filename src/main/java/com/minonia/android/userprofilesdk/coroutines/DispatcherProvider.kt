package com.minonia.android.userprofilesdk.coroutines

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.k0

/**
 * Open so subclasses can replace either coroutine context.
 */
internal open class DispatcherProvider {
    open val defaultContext: CoroutineContext = k0.c()
    open val ioContext: CoroutineContext = k0.b()
}
