/*
 * Function object that plays music for a list of description items by calling impl.playMusic on
 * the main dispatcher from contextPool.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PlayMusicAction(
    private val impl: SearchItemActionProviderImpl,
    private val activity: FragmentActivity
): (List<DescriptionItem<*>>, CoroutineScope) -> Unit {

    override fun invoke(items: List<DescriptionItem<*>>, scope: CoroutineScope) {
        // The scope argument is not used; the job runs in GlobalScope, so cancelling the caller's
        // scope does not stop it.
        GlobalScope.launch(impl.contextPool.main) {
            impl.playMusic(activity, items)
        }
    }
}
