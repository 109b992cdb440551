/*
 * Runs the blocking doInBackground on the provider's I/O context, then passes its result to
 * onPostExecute on the provider's background context. The running flag blocks overlapping execute
 * calls until the result is delivered or cancel is called.
 */
package com.minonia.android.tasks

import com.minonia.android.dispatchers.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BackgroundTask2<T>(private val contextPool: DispatcherProvider) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = contextPool.ioContext

    private var job: Job? = null
    var running: Boolean = false

    abstract fun onPostExecute(result: T)

    abstract fun doInBackground(): T

    fun cancel() {
        running = false
        job?.cancel()
    }

    fun execute() {
        check(!running) { "Task is already running" }

        running = true

        job = launch(contextPool.ioContext) {
            val result = doInBackground()

            // withContext checks for cancellation first, so an earlier cancel skips onPostExecute.
            withContext(contextPool.backgroundContext) {
                running = false
                onPostExecute(result)
             }
        }
    }
}
