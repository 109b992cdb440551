/*
 * Keeps the account's storage figures (used, total allowed and personal usage) and mirrors them in
 * preferences, so the values survive a restart. The constructor loads them from preferences.
 * updateUsage writes them back and notifies registered listeners, but only when at least one
 * figure differs. The scope's default context is the IO context, while notifications run on the
 * background context.
 */
package com.minonia.android.model.usage

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.util.ItemSource
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.android.usage.listener.UsageListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Usage of app .
 */
class UsageTracker(private val log: Logger,
             private val preferencesEndPoint: PreferencesStore,
             private val contextPool: DispatcherProvider) : ItemSource<UsageListener>,
    CoroutineScope {

    /**
     * getItems returns this same list rather than a copy, so listeners added through it are the
     * ones the notify loop walks.
     */
    private val observers: ArrayList<UsageListener> = ArrayList()

    var used: Long = preferencesEndPoint.getLong("onlineStorageUsed", 0L)
        private set

    var totalAllowed: Long = preferencesEndPoint.getLong("onlineStorageAll", 0L)
        private set

    /**
     * When no value is stored, this defaults to -1, unlike the other two figures, which default to
     * 0.
     */
    var personalUsage: Long = preferencesEndPoint.getLong("onlineStorageUsedPersonalUsage",
            -1L)
        private set

    override fun getItems(): ArrayList<UsageListener> {
        return observers
    }

    /**
     * Only the default context: the launch in updateUsage passes backgroundContext, which replaces
     * this dispatcher for notifications.
     */
    override val coroutineContext: CoroutineContext
        get() = contextPool.ioContext

    fun updateUsage(usedBytes: Long, allowed: Long, personalUsage: Long) {
        log.d("Usage", "updateUsage(%d, %d, %d)", usedBytes, allowed, personalUsage)
        var isDataChanged = false
        if (used != usedBytes) {
            used = usedBytes
            isDataChanged = true
        }
        if (totalAllowed != allowed) {
            totalAllowed = allowed
            isDataChanged = true
        }
        if (this.personalUsage != personalUsage) {
            this.personalUsage = personalUsage
            isDataChanged = true
        }
        // All three keys are rewritten together even if only one value moved. For example, with
        // stored values (100, 1000, -1), a call updateUsage(100, 1000, -1) writes nothing and
        // notifies no one.
        if (isDataChanged) {
            preferencesEndPoint.putLong("onlineStorageAll", totalAllowed)
            preferencesEndPoint.putLong("onlineStorageUsed", used)
            // By this point the parameter equals this.personalUsage, so the stored value matches
            // the property.
            preferencesEndPoint.putLong("onlineStorageUsedPersonalUsage", personalUsage)
            synchronized(observers) {
                launch (contextPool.backgroundContext) {
                    for (i in observers) {
                       // The values are read when the coroutine runs, not when updateUsage ran, so
                       // a later update may be seen instead.
                       i.recordUsage(this@UsageTracker, used, totalAllowed, this@UsageTracker.personalUsage)
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return "Usage{" +
                "used=" + used +
                ", totalAllowed=" + totalAllowed +
                ", personalUsage=" + personalUsage +
                '}'
    }
}
