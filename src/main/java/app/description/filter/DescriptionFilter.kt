/*
 * Accepts every list and every id, and accepts a single item only when it is a
 * PictureDescriptionItem that is not a MovieDescriptionItem.
 */
package app.description.filter

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.selection.DescriptionItemValidator

class DescriptionFilter : DescriptionItemValidator {

    override fun areItemsValid(descItems: List<DescriptionItem<*>>?) = true

    /**
     * A null item fails the is-check, so it is invalid.
     */
    override fun isItemValid(item: DescriptionItem<*>?) = item !is MovieDescriptionItem && item is PictureDescriptionItem

    override fun isIdSupported(id: Long) = true

}
