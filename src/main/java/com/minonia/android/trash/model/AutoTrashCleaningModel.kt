/*
 * Contract for reading the stored opt-in flag and date, and for asking for opt-in through a
 * callback.
 */
package com.minonia.android.trash.model

import com.minonia.android.trash.callbacks.OptInCallback
import java.util.Date

interface AutoTrashCleaningModel {
    fun isOptedIn() : Boolean

    fun getOptedInDate() : Date?

    fun requestOptIn(callback: OptInCallback?)
}
