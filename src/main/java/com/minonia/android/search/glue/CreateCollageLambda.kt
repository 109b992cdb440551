package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CreateCollageLambda(
        private val impl: SearchItemActionProviderImpl,
        private val activity: FragmentActivity
): (List<DescriptionItem<*>>, CoroutineScope) -> Unit {
    /**
     * The passed scope is not used, so cancelling it does not stop collage creation. The third
     * argument is always an empty map.
     */
    override fun invoke(items: List<DescriptionItem<*>>, coroutine: CoroutineScope) {
        GlobalScope.launch(impl.contextPool.main) {
            impl.collageUtil.handleSelectedItems(activity, items, mapOf())
        }
    }
}
