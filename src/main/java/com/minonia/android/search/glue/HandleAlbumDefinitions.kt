/*
 * Passes the activity and items unchanged to the given result function, with no filtering, copying
 * or checks.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal fun handleAlbumDefinitions(
    result: (FragmentActivity,
        ArrayList<DescriptionItem<*>>) -> Unit,
    activity: FragmentActivity,
    descItems: ArrayList<DescriptionItem<*>>,
) {
    result.invoke(activity, descItems)
}
