package com.bridato.syncdrive.android.model.datalayer.api.dvservice

/**
 * Provides the user's service level and whether it is empty
 */
interface ServiceLevelSource {

    fun getServiceLevel(): String

    /**
     * Lets callers tell an unset service level from a set one.
     */
    fun isServiceLevelEmpty(): Boolean
}
