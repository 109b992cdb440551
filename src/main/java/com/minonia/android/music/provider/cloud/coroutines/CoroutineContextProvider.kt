package com.minonia.android.music.provider.cloud.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine contexts of the music and slideshow presenters: Main (also given as context) for
 * view work, and the IO context for repository calls. Open, so a subclass can replace either.
 */
open class CoroutineContextProvider {
    open val Main: CoroutineContext
        get() = MainDispatcherSupplier()

    open val context: CoroutineContext
        get() = Main

    open fun getIOContext(): CoroutineContext = Dispatchers.IO
}
