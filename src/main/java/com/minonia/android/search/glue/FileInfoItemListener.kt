/*
 * Turns a function taking a DescriptionItem into a call that shows that item's file info in the
 * stored activity. The call is launched in GlobalScope on provider.contextPool.main, so the
 * display runs there whatever thread invokes it.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class FileInfoItemListener(
    private val provider: SearchItemActionProviderImpl,
    private val activity: FragmentActivity,
) : (DescriptionItem<*>) -> Unit {

    override fun invoke(descItem: DescriptionItem<*>) {
        GlobalScope.launch(provider.contextPool.main) {
            provider.showFileInfo(activity, descItem)
        }
    }
}
