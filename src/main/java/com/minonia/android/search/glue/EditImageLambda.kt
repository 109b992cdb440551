/*
 * Opens the image editor for one item on impl.contextPool.main, passing the possibly null activity
 * and requestCode through unchanged.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class EditImageLambda(
    private val impl: SearchItemActionProviderImpl,
    private val activity: FragmentActivity?,
    private val requestCode: Int
): (DescriptionItem<*>) -> Unit {
    override fun invoke(item: DescriptionItem<*>) {
        // Launched in GlobalScope, so invoke returns without waiting for the editor call.
        GlobalScope.launch(impl.contextPool.main) {
            impl.searchImageEditorHandler.openImageEditor(activity, item, requestCode)
        }
    }
}
