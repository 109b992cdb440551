/*
 * Groups the IO and Default dispatchers; the open properties let a subclass supply other contexts.
 */
package com.minonia.syncdrive.android.image.dispatcher

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

open class CoroutineDispatchers {
    open val ioContext: CoroutineContext = Dispatchers.IO
    open val defaultContext: CoroutineContext = Dispatchers.Default
}
