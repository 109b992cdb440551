package com.minonia.android.image.editor.imgly.callback

/**
 * Callback Interface for Imgly SDK
 */
interface EditorListener {
    /**
     * On open.
     */
    fun onOpen()

    /**
     * Sets the attribute.
     */
    fun setAttribute(key: String, value: String)

    /**
     * On error.
     */
    fun onError(error: String)

    /**
     * On export.
     */
    fun onExport(bytes: String)

    /**
     * Track event.
     */
    fun trackEvent(eventName: String, confs: Map<String, String>)
}
