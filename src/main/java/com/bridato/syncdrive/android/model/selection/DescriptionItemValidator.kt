package com.bridato.syncdrive.android.model.selection

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

interface DescriptionItemValidator {

    /**
     * Checks a whole list at once; the list may be null.
     */
    fun areItemsValid(items: List<DescriptionItem<*>>?): Boolean
    /**
     * Checks whether the given id is supported
     */
    fun isIdSupported(id: Long): Boolean

    /**
     * Validates a single item
     *
     * @return true: item is valid ,
     *         false: otherwise;
     */
    fun isItemValid(item: DescriptionItem<*>?): Boolean
}
