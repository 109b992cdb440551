package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

/**
 * Removes one item from the family share, asking the user to confirm first.
 */
interface FamilyShareItemRemover {
    fun removeItemFromFamilyShare(activity: Activity, descriptionItem: DescriptionItem<*>)
}
