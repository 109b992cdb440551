package com.bridato.syncdrive.android.model.tasks

import com.minonia.android.dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Base class for tasks that run blocking work on a pool thread and then hand the result
 * to [onPostExecute] in a separate context
 */
abstract class BackgroundTask<T>(private val contextPool: DispatcherProvider) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = contextPool.ioContext

    private var running: Boolean = false
    private var job : Job? =null

    /**
     * Cancels the running task
     */
    fun cancel() {
        // Cleared before cancelling, so execute can be called again at once. onCancel runs even
        // when no job was ever launched.
        running = false
        onCancel()
      job?.cancel()
    }

    /**
     * Executes the current task, if idle
     */
    @Throws(IllegalStateException::class)
    fun execute() {
        if (running) {
            throw IllegalStateException("Task is already running")
        }
        executeInBackground();

    }

    /**
     * Executes the current background task, if not already running
     */
    fun executeIfIdle() {
        if (!running) {
            executeInBackground()
        }
    }

    /**
     * Override in sub classes to cancel task specific work
     */
    open fun onCancel() {}

    /**
     * Override in subclasses to handle post execution actions
     */
    open fun onPostExecute(taskResult: T) {}

    /**
     * Implement the blocking work here
     */
    abstract fun doInBackground(): T

    fun setRunning(running: Boolean) {
        this.running = running
    }

    fun executeInBackground() {
        // Set before launching, so a later execute call throws while this job is in flight.
        running = true
       job= launch(contextPool.ioContext) {
                val taskResult = doInBackground()
                // The flag is cleared on the background context just before onPostExecute, so the
                // callback may start the task again.
                withContext(contextPool.backgroundContext) {
                    setRunning(false)
                   onPostExecute(taskResult)
                }

        }

    }

}
