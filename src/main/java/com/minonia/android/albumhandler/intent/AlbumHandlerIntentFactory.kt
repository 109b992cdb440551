/*
 * Builds the Intent that starts AlbumHandlerActivity with the title and album payload. The extra
 * keys must match the ones AlbumHandlerModel reads back.
 */
package com.minonia.android.albumhandler.intent

import android.content.Context
import android.content.Intent
import app.options.Options
import com.minonia.android.features.albumhandler.model.payload.AlbumPayload
import com.minonia.android.features.albumhandler.view.AlbumHandlerActivity

class AlbumHandlerIntentFactory(
    private val options: Options
) {
    fun createIntent(context: Context, title: String, action: AlbumPayload): Intent {
        return Intent(context, AlbumHandlerActivity::class.java).apply {
            putExtra("album_handler_title", title)
            putExtra("album_handler_action", action)
        }
    }
}
