package com.minonia.android.atp.auth

/** Receives updates when an event occurs. */
interface Observer{
    fun onEvent(message: String)
    /**
     * Each implementation decides what counts as active.
     */
    fun isActive():Boolean
}
