/*
 * Function object that passes playlist definitions and the activity to handleAlbumDefinitions,
 * with a callback that sends the resulting description items to the print shop handler tagged
 * "GALLERY_ALBUMS".
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition

internal class PrintShopAlbumAction(
    private val impl: SearchItemActionProviderImpl,
    private val activity: FragmentActivity
) : (List<PlaylistDefinition>) -> Unit {

    override fun invoke(it: List<PlaylistDefinition>) {
        // The callback's activity parameter shadows the field, so printing uses the activity
        // supplied by handleAlbumDefinitions.
        impl.handleAlbumDefinitions(it, activity) { activity, descItems ->
            impl.searchPrintShopHandler.printItems(
                activity,
                descItems,
                "GALLERY_ALBUMS",
            )
        }
    }
}
