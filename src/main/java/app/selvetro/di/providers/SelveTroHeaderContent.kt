/*
 * Header content for the print folder: it exposes its provider, opens the folder when attached,
 * and hands image binding and the empty check to a media actions handler. attachTo sets the
 * analytics screen level first. It then either launches an album through the handler when the
 * handler has data, or starts an activity by an implicit action built from the app's package name.
 */
package app.selvetro.di.providers

import android.app.Activity
import android.content.Intent
import app.options.Options
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ImageHolder
import com.minonia.android.callback.view.ItemsProvider
import com.minonia.android.hints.ui.model.MediaActionsHandler
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

class SelveTroHeaderContent(
        private val header: ItemsProvider,
        private val options: Options,
        private val mediaActionsHandler: MediaActionsHandler,
        private val titleRes: Int,
        private val analyticsService: AnalyticsService,
        private val log: Logger) : Holder {

    override fun getPresenter(): ItemsProvider {
        return header
    }

    override fun attachTo(activity: Activity) {
        log.debug("SelveTroAlbumHeaderContent", "Tagging print folder screen entry")
        // Set before either branch, so the level is recorded whichever way the folder is opened.
        this.analyticsService.setLevel(R.string.screen_print_folder)

        if (mediaActionsHandler.hasData()) {
            mediaActionsHandler.launchAlbum(activity, titleRes)
        } else {
            // Example: a package named "a.b" gives the action "a.b.intent.action.PRINT_FOLDER".
            // The intent has no explicit component, so the system resolves it by action.
            activity.startActivity(Intent(activity.packageName + ".intent.action.PRINT_FOLDER"))
        }
    }

    override fun setImages(images: ImageHolder) {
        // Nothing is bound when the holder has no image.
        images.image?.let { mediaActionsHandler.bindView(it) }
    }

    /**
     * Asks the handler on every read and does not cache the result.
     */
    override val isEmpty: Boolean
        get() = mediaActionsHandler.isEmpty()

}
