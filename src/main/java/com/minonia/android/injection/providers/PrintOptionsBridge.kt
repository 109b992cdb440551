/*
 * Forwards each hint tracking event to the registered PrintOptionsListener as a deep-link call
 * carrying the same three values. When no listener is set, events are dropped.
 */
package com.minonia.android.injection.providers

import com.minonia.android.hints.ui.model.HintEventTracker

class PrintOptionsBridge : HintEventTracker {

    private var listener: PrintOptionsListener? = null

    override fun trackEvent(deepLink: String, productName: String, value: Int) {
        listener?.onDeepLink(deepLink, productName, value)
    }

    interface PrintOptionsListener {

        fun onDeepLink(deepLink: String, productName: String, value: Int)
    }

    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    fun setListener(listener: PrintOptionsListener) {
        this.listener = listener
    }
}
