/*
 * Stores the selected items for a cast slideshow, gives the cast controller the activity, and
 * starts the slideshow for a result with requestCode on impl.contextPool.main.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CastSelectionLambda(
        private val impl: SearchItemActionProviderImpl,
        private val activity: FragmentActivity,
        private val requestCode: Int
        ): (List<DescriptionItem<*>>, CoroutineScope) -> Unit {

    /**
     * The passed scope is ignored because the work is launched in GlobalScope, so cancelling that
     * scope does not stop it.
     */
    override fun invoke(items: List<DescriptionItem<*>>, corotuine: CoroutineScope) {
        GlobalScope.launch(impl.contextPool.main) {
            impl.slideShowDataContainer.prepareItems(items)
            impl.castController.setActivity(activity)
            activity.startActivityForResult(impl.intentBuilder.slideshowIntent(activity), requestCode)
        }
    }
}
