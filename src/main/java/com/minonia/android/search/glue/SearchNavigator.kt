/*
 * Implements MenuNavigator by toggling the search menu icon's visibility and by opening either
 * search or the tagging settings screen.
 */
package com.minonia.android.search.glue

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import com.bridato.syncdrive.android.model.intent.IntentFactory
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity
import app.deeplink.MenuNavigator

open class SearchNavigator(private val searchIntentFactory: IntentFactory) : MenuNavigator {
    override fun updateMenuItem(searchIcon: MenuItem, visible: Boolean) {
        searchIcon.isVisible = visible
    }

    /**
     * When useSearch is true, this starts the search intent built for source; when false, it opens
     * SettingTaggingActivity without using source.
     */
    override fun navigateTo(context: Context, source: String, useSearch: Boolean) {
        val intent = when {
            useSearch -> searchIntentFactory.createSearchIntent(source)
            else -> Intent(context, SettingTaggingActivity::class.java)
        }

        context.startActivity(intent)
    }
}
