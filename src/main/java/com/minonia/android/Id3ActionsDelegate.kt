/*
 * Implements Id3Actions by forwarding each call with its arguments unchanged to the injected
 * Id3Authenticator, which runs the flow and calls the listener.
 */
package com.minonia.android

import android.content.Context

/**
 * The abort and response-handling methods of Id3Authenticator are not reachable through this
 * class.
 */
internal class Id3ActionsDelegate(private val id3Authenticator: Id3Authenticator) : Id3Actions {

    override fun register(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener) {
        id3Authenticator.register(id3Configurable, id3User, context, listener)
    }

    override fun authorize(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener) {
        id3Authenticator.authorize(id3Configurable, id3User, context, listener)
    }

    override fun resetPin(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener) {
        id3Authenticator.resetPin(id3Configurable, id3User, context, listener)
    }

    override fun resetSecurityQuestions(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener) {
        id3Authenticator.resetSecurityQuestions(id3Configurable, id3User, context, listener)
    }
}
