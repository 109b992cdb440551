/*
 * Runs a plain function on the IO dispatcher of the given DispatcherProvider in GlobalScope and
 * returns its Job.
 */
package com.bridato.syncdrive.android.model.util

import com.minonia.android.dispatchers.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CoroutinesUtils constructor(private val contextPool: DispatcherProvider){

    fun launchWithIO(function: () -> Unit): Job {
        // GlobalScope ties the job to no lifecycle. Since the function has no suspension points,
        // cancelling the Job does not stop it once it is running.
        return GlobalScope.launch(contextPool.ioContext) {
           function.invoke()
        }
    }
}
