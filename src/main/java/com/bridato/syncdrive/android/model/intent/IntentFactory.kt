package com.bridato.syncdrive.android.model.intent

import android.content.Intent
import com.minonia.android.search.command.SearchCommand

/**
 * Builds intents for an action, for a URL, or for an action carrying a search command.
 */
interface IntentFactory {
    fun createIntent(action: String): Intent
    fun createIntentForUrl(url: String): Intent
    fun createIntentWithPayload(action: String, command: SearchCommand): Intent
}
