/*
 * A minimal QueryHost that gives adapter code only an activity and a content type. It supplies no
 * query, extras or title, always reports selection mode as on, and ignores selection changes,
 * clears and reloads.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.os.Bundle
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost

class SearchContentArgs(
    private val activity: Activity,
    private val mimeType: String
) : QueryHost {
    override fun getQuery(query: String?): QueryDto? = null

    override fun setSelectionMode(selected: Boolean) {
        // No-op
    }

    override fun getContentType(): String = mimeType

    override fun isSelectionMode(): Boolean = true

    override fun clearSelection() {
        // No-op
    }

    override fun getActivity(): Activity = activity

    override fun getExtras(): Bundle? = null

    override fun reload() {
       // No-op
    }

    override fun getTitle(): String? = null
}
