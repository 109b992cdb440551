/*
 * Builds intents for the search screens. The action name is the package name plus a suffix, so it
 * is specific to this app. createSearchIntent chooses the enhanced or the tagging action, adds the
 * command only when one is given and always adds the source. createPeopleSearchIntent starts from
 * the tagging variant without a command and adds the people query and empty-state extras that
 * TaggingFaceList.attachTo also builds.
 */
package com.minonia.android.search.index

import android.content.Context
import android.content.Intent
import app.options.Options
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.command.SearchCommand
import com.minonia.android.search.ui.SearchResourceIds
import com.tracfone.simple.cloud.R

class TaggingSearchIntentFactory(
    private val context: Context,
    private val options: Options,
    private val searchProvider: SearchProvider
) {

    fun createSearchIntent(source: String, command: SearchCommand?, isEnhanced: Boolean): Intent = (
            if (isEnhanced) Intent(
                    context.packageName + ".intent.action.ENHANCED_SEARCH"
            )
            else Intent(
                    context.packageName + ".intent.action.TAGGING_SEARCH"
            )
    ).apply {
        // With a null command, no "search.external.command" extra is present at all.
        command?.let { putExtra("search.external.command", it) }
        putExtra("Source", source)
    }

    fun createPeopleSearchIntent(source: String): Intent = createSearchIntent(source, null, false).apply {
        putExtra("search.query", SearchQuery(
                searchProvider.id,
                0,
                "",
                context.getString(R.string.tagging_album_people_title)
        ))
        putExtra("search.empty.resource.ids", SearchResourceIds(
                R.string.tagging_album_people_empty_title,
                R.string.tagging_album_people_empty_text,
                R.drawable.asset_emptystate_people
        ))
    }

}
