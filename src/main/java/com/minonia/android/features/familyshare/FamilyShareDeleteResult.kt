package com.minonia.android.features.familyshare

import java.io.Serializable

/**
 * Told how a family share remove request ended. It travels in the request bundle, so it is
 * Serializable.
 */
interface FamilyShareDeleteResult : Serializable {
    fun onDeleteSuccess()
    fun onDeleteError()
}
