package com.minonia.android.hints.ui.model

import android.content.Context
import android.content.Intent

/**
 * Interface that knows how to build an intent to show a certain activity.
 */
fun interface IntentProvider {
    /**
     * Create the intent.
     */
    fun createIntent(context: Context): Intent
}
