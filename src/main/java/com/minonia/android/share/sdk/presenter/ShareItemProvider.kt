/*
 * Shared contract exposing the share model, its item count and the last description item.
 */
package com.minonia.android.share.sdk.presenter

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.share.sdk.model.ShareModel

interface ShareItemProvider {
    val shareModel: ShareModel
    fun getItemCount(): Int
    fun getDescriptionItem(): DescriptionItem<*>?
}
