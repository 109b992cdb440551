/*
 * Queries common to share models: the item count and the last item, if any.
 */
package com.minonia.android.share.sdk.model

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

interface ShareModel {

    fun getItemCount(): Int
    fun getLastItem(): DescriptionItem<*>?
}
