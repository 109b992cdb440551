/*
 * Items provider for the print folder album header that hands attach, detach and loading over to a
 * media actions handler. load builds a new SelveTroHeaderContent on every call, passing this
 * provider and the print folder title, and the handler delivers that content to the callback. The
 * three index and count getters return fixed resource IDs.
 */
package app.selvetro.di.providers

import app.options.Options
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.callback.Callback
import com.minonia.android.callback.view.ItemsBinder
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ItemsProvider
import com.minonia.android.hints.ui.model.MediaActionsHandler
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

/**
 *  [ItemsProvider] for the print folder album header.
 */
class SelveTroHeaderProvider(private val options: Options,
                                private val mediaActionsHandler: MediaActionsHandler,
                                private val analyticsService: AnalyticsService,
                                private val log: Logger) : ItemsProvider {

    /**
     * detach must hand the same listener back to mediaActionsHandler.
     */
    override fun attach(listener: ItemsBinder) {
        // Passes this provider along with the listener.
        mediaActionsHandler.attach(listener, this)
    }

    override fun load(callback: Callback<Holder>) {
        // Each load makes a new content object that shares this provider's handler, options,
        // analytics service and logger.
        mediaActionsHandler.load(callback, SelveTroHeaderContent(this, options, mediaActionsHandler, R.string.print_folder_title, analyticsService, log))
    }

    override fun detach(listener: ItemsBinder) {
        mediaActionsHandler.detach(listener)
    }

    override fun getCount(): Int {
        // The value is the string resource ID of the print folder title, the same on every call.
        return R.string.print_folder_title
    }

    override fun getSelectedIndex(): Int {
        // The value is the drawable resource ID of the print folder thumbnail asset.
        return R.drawable.asset_thumbnail_selvetro
    }

    override fun getMaxIndex(): Int {
        // The value is the drawable resource ID of the sticky album asset.
        return R.drawable.asset_photos_album_sticky_selvetro
    }
}
