/*
 * Function object that opens the photo puzzle for a single description item, forwarding the
 * activity and requestCode given at construction.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PlayPuzzleImageAction(
    private val impl: SearchItemActionProviderImpl,
    private val activity: FragmentActivity,
    private val requestCode: Int,
) : (DescriptionItem<*>) -> Unit {
    override fun invoke(it: DescriptionItem<*>) {
        // Launched in GlobalScope on the main dispatcher, so invoke returns at once without
        // waiting for the puzzle to open.
        GlobalScope.launch(impl.contextPool.main) {
            impl.searchImagePuzzleHandler.launchPhotoPuzzle(activity, it, requestCode)
        }
    }
}
