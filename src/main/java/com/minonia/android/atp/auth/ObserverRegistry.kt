package com.minonia.android.atp.auth

import com.bridato.syncdrive.android.model.util.ItemSource

/**
 * Holds an [ArrayList] of [Observer]s, exposed via [ItemSource].
 */
abstract class ObserverRegistry(private val observers:ArrayList<Observer>) : ItemSource<Observer> {
    /**
     * Returns the backing list itself, so callers share later additions and removals.
     */
    override fun getItems() = observers
}
