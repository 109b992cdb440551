package com.minonia.android.hints.ui.model

/**
 * Interface to check if a precondition is met.
 */
interface ConditionChecker {

    /**
     * Determine if the precondition is met.
     *
     * @return **true** if the precondition is met, **false** otherwise.
     */
    fun check(): Boolean
}
