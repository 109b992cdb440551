package com.minonia.print.service.ux.selvetro.views

/**
 * Implemented by SelveTroActivity, where false changes nothing.
 */
interface SelveTroView {
    /**
     * Updates the [SelveTroView] depending on the [showEmptyState] parameter.
     */
    fun updateFragment(showEmptyState: Boolean)
}
