/*
 * Builds and starts the favorites screen: createFavoritesIntent copies the picker flags from the
 * calling pager, picks the gallery grid or the song list from the query string, and adds the
 * shared extras; launchFavorites then starts that intent, waiting for a result only when the
 * caller was picking content to return.
 */
package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.tracfone.simple.cloud.R

object FavoritesLauncher {

/**
 * Wires the intent that opens favorites.
 * Picker flags are taken from [GridListViewPager] or [MusicViewPager].
 **/
fun createFavoritesIntent(
    context: Context,
    title: String,
    queryDto: String,
    fragmentItemType: Byte
): Pair<Intent, Boolean> {
    // All three flags stay false when the context is neither pager, so the target opens as a
    // plain, non-picker screen.
    var isPicker = false
    var isPickerForGetContent = false
    var isPickerForSharing = false

    if (context is GridListViewPager) {
        isPicker = context.isPicker
        isPickerForGetContent = context.isPickerForGetContent
        isPickerForSharing = context.isPickerForSharing
    } else if (context is MusicViewPager) {
        isPicker = context.isPicker
        isPickerForGetContent = context.isPickerForGetContent
        isPickerForSharing = context.isPickerForSharing
    }

    // Only the exact string "GALLERY_FAVORITES" selects the grid with view mode 2 and the gallery
    // menu; any other value falls to the song picker with mode 0 and the music menu.
    val intent = if (queryDto == "GALLERY_FAVORITES") {
        Intent(context, GridActivity::class.java).apply {
            putExtra("adapter_view_mode", 2.toByte())
            putExtra(
                "options_menu_res_id",
                R.menu.gallery_favorites_options_menu
            )
        }
    } else {
        Intent(context, PickerSongsActivity::class.java).apply {
            putExtra("adapter_view_mode", 0.toByte())
            putExtra(
                "options_menu_res_id",
                R.menu.music_favorites_options_menu
            )
        }
    }.apply {
        // These extras go on either intent, so the target always gets the flags, the title and the
        // raw query string as its adapter type.
        putExtra("is_picker_for_get_content", isPickerForGetContent)
        putExtra("is_picker", isPicker)
        putExtra("is_picker_for_sharing", isPickerForSharing)
        putExtra("name", title)
        putExtra("fragment_item_type", fragmentItemType)
        putExtra("adapter_type", queryDto)
    }

    return Pair(intent, isPickerForGetContent)
}

fun launchFavorites(
    activity: Activity,
    title: String,
    queryDto: String,
    fragmentItemType: Byte
) {
    val (intent, isPickerForGetContent) = createFavoritesIntent(
        activity, title, queryDto, fragmentItemType
    )

    // Only a get-content picker starts for a result, so the picked item comes back to this
    // activity's onActivityResult under request code 49379.
    if (isPickerForGetContent) {
        activity.startActivityForResult(
            intent, 49379
        )
    } else {
        activity.startActivity(intent)
    }
}
}
