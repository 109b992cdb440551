/*
 * Contract for running the authorization flows: one of the four entry methods starts a flow and
 * sets the listener, after which exactly one of the last two methods ends it.
 */
package com.minonia.android

import android.content.Context
import android.content.Intent

public interface Id3Authenticator {

    fun register(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener)
    fun authorize(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener)
    fun resetPin(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener)
    fun resetSecurityQuestions(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener)
    /**
     * Called when the flow is left without a result; ends it with an error.
     */
    fun abortAuthorization()
    /**
     * Receives the intent returned by the authorization screen and continues or ends the flow.
     */
    fun handleAuthorizationResponse(intent: Intent, context: Context)
}
