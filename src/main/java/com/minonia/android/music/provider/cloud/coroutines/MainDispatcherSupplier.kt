/*
 * Function object that returns Dispatchers.Main each time it is invoked.
 */
package com.minonia.android.music.provider.cloud.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object MainDispatcherSupplier : () -> MainCoroutineDispatcher {
    override fun invoke(): MainCoroutineDispatcher {
        return Dispatchers.Main
    }
}
