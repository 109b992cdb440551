package com.minonia.android.share.sdk.presenter

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

/**
 * ShareFilesPresenter serves the model's count and its last item.
 */
interface ShareItemProvider {
    fun getItemCount(): Int
    fun getDescriptionItem(): DescriptionItem<*>
}
