/*
 * Coordinates starting and stopping services so that, on Android O and later, a stop request made
 * before the service reports itself started is held until it does. startService registers a
 * ServiceState per class and launches the start on the background context; serviceStarted marks
 * the state started or, if a stop is pending, removes it and calls stopSelf; stopService stops at
 * once or records the pending stop. Every access to serviceStates is synchronized on the map.
 * Below O both calls go straight to the Context and the map is unused.
 */
package com.minonia.android.common.service

import android.annotation.TargetApi
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

class ServiceHelper(
    private val log: Logger,
    private val context: Context,
    contextPool: DispatcherProvider
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = contextPool.backgroundContext
    /**
     * Keyed by service class, so one state per class; a new start replaces any earlier state,
     * dropping its pending stop.
     */
    private val serviceStates = HashMap<Class<*>, ServiceState>()

    @TargetApi(Build.VERSION_CODES.O)
    private fun startForegroundService(intent: Intent, cls: Class<*>) {
        log.d(TAG, "startForegroundService, class = %s", cls.name)
        // Register the service before starting it so serviceStarted() and stopService() can find it
        synchronized(serviceStates) {
            serviceStates[cls] = ServiceState()
            // The launch is issued inside the lock but runs later, so the state is already
            // registered before the service can call serviceStarted; the try in startService does
            // not cover this call.
            launch(coroutineContext) {
                log.d(TAG, "Calling: context.startForegroundService(intent)")
                context.startForegroundService(intent)
            }
        }
    }

    val isForegroundServiceSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun serviceStarted(service: Service, cls: Class<*>) {
        // Below O nothing is registered, so there is nothing to mark.
        if (!isForegroundServiceSupported) return
        log.d(TAG, "serviceStarted, class = %s", cls.name)
        synchronized(serviceStates) {
            val state = serviceStates[cls]
            if (state != null) {
                if (state.pendingStopIntent != null) {
                    log.d(TAG, "serviceStarted, class = %s, wantToStop this service", cls.name)
                    // A stop arrived before the start was reported: the state is removed and the
                    // service stops itself instead of being marked started.
                    serviceStates.remove(cls)
                    service.stopSelf()
                } else {
                    state.started = true
                }
            } else {
                // A service not started through startService here, or already removed, is only
                // logged.
                log.d(TAG, "serviceStarted, class = %s, service not found", cls.name)
            }
        }
    }

    fun startService(cls: Class<*>, intent: Intent) {
        try {
            if (isForegroundServiceSupported) {
                log.d(TAG, "startStoryGenerationService() foreground")
                startForegroundService(intent, cls)
            } else {
                log.d(TAG, "startStoryGenerationService() background")
                context.startService(intent)
            }
        } catch (t: Throwable) {
            // Any Throwable is logged and swallowed; callers get no signal that the start failed.
            log.e(TAG, "startService", t)
        }
    }

    fun stopService(cls: Class<*>) {
        // The intent carries only the class, which is enough to identify the service to stop.
        val intent = Intent(context, cls)
        if (!isForegroundServiceSupported) {
            context.stopService(intent)
        } else {
            log.d(TAG, "stopService, class = %s", cls.name)
            synchronized(serviceStates) {
                val state = serviceStates[cls]
                if (state != null) {
                    // Example: startService(A), then stopService(A) before A reports; the intent
                    // is parked here, and when A calls serviceStarted the state is removed and A
                    // stops itself.
                    if (!state.started) {
                        log.d(TAG, "stopService, class = %s, service not started yet", cls.name)
                        state.pendingStopIntent = intent
                    } else {
                        log.d(TAG, "stopService, class = %s, service already started we can stop it", cls.name)
                        serviceStates.remove(cls)
                        context.stopService(intent)
                    }
                } else {
                    log.d(TAG, "stopService, class = %s, service not found", cls.name)
                }
            }
        }
    }

    /**
     * started is set by serviceStarted; pendingStopIntent is set by stopService only while started
     * is false.
     */
    private class ServiceState {
        var started = false
        var pendingStopIntent: Intent? = null
    }

    companion object {
        private const val TAG = "ServiceHelper"
    }

}
