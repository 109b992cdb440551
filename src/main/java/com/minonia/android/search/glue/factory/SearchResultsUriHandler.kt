/*
 * Deep-link handler for the search-results path that opens search with the link's term. The router
 * matches links by path; handle reads the term, checks the permission gate and starts the search
 * activity with a command carrying that term.
 */
package com.minonia.android.search.glue.factory

import android.content.Context
import android.net.Uri
import com.bridato.syncdrive.android.model.intent.IntentFactory
import com.bridato.syncdrive.android.model.intent.PermissionGate
import com.minonia.android.search.command.impl.DeeplinkSearchCommand
import app.deeplink.DeepLinkRouter

class SearchResultsUriHandler constructor(private val permissionGate: PermissionGate,
                                          private val searchIntentFactory: IntentFactory) : DeepLinkRouter.DeepLinkHandler {
    override val path: String = "gallery/albums/searchresults"

    // Opens the search screen for the link's "term" query parameter, if present
    override fun handle(context: Context, uri: Uri) {
        val query = uri.getQueryParameter("term")
        query?.let {
            // Without a pending request, the link is dropped.
            if (permissionGate.isRequestPending()) {
                context.startActivity(searchIntentFactory.createIntentWithPayload("home screen", DeeplinkSearchCommand(it)))
            }
        }
    }
}
