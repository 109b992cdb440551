package com.bridato.syncdrive.android.model.intent

import android.content.Intent
import com.minonia.android.search.command.SearchCommand

/**
 * Builds intents for an action, for a search opened from a source, or for an action carrying a
 * search command.
 */
interface IntentFactory {
    fun createIntent(action: String): Intent
    fun createSearchIntent(source: String): Intent
    fun createIntentWithPayload(action: String, command: SearchCommand): Intent
}
