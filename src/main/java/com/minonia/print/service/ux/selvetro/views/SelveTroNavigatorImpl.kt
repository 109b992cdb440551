package com.minonia.print.service.ux.selvetro.views

import android.content.Context
import android.content.Intent
import app.options.Options
import com.minonia.android.hints.ui.model.IntentProvider

/**
 * Creates the intent that navigates to the [SelveTroActivity].
 *
 * @property options Options
 *
 */
class SelveTroNavigatorImpl(private val options: Options) : IntentProvider {

    /**
     * Builds an explicit intent for SelveTroActivity. No action or extras are added.
     */
    override fun createIntent(context: Context): Intent = Intent(context, SelveTroActivity::class.java)
}
