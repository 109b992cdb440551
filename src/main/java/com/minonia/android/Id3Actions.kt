/*
 * Declares the four identity flows a caller can start, each reporting its outcome through the
 * given Id3Listener.
 */
package com.minonia.android

import android.content.Context

public interface Id3Actions {

    /**
     * Each call replaces the listener that receives the result of any earlier flow.
     */
    fun register(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener)
    fun authorize(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener)
    fun resetPin(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener)
    fun resetSecurityQuestions(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener)
}
