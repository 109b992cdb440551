/*
 * Receives album items for story building. It dismisses the dialog on the main dispatcher if it is
 * still showing, then passes the items and the activity to
 * SearchItemActionProviderImpl.handleStoriesItems.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.app.Dialog
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StoryFromAlbumCallback internal constructor(
    val actionProvider: SearchItemActionProviderImpl,
    val dialog: Dialog,
    val activity: Activity
) : DataCallback<List<DescriptionItem<*>>>() {

    override fun onSuccess(response: List<DescriptionItem<*>>?) {
        // The cast throws on a null response; filterIsInstance then keeps only the DescriptionItem
        // entries.
        val tagsList = response as List<*>
        if (dialog.isShowing) {
            // The dismiss is launched, not awaited, so handleStoriesItems can run before the
            // dialog has closed.
            GlobalScope.launch(actionProvider.contextPool.main) {
                dialog.dismiss()
            }
        }
        actionProvider.handleStoriesItems(tagsList.filterIsInstance<DescriptionItem<*>>(), activity)
    }
}
