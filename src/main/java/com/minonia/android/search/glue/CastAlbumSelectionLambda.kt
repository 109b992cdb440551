/*
 * Starts a cast slideshow from playlist definitions by passing them to
 * impl.handleAlbumDefinitions, whose callback loads the album items asynchronously through
 * impl.slideCastDataLoader. On success the items go into the shared slideshow data container, the
 * cast controller gets the activity, and the slideshow activity starts for a result with
 * requestCode.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition

internal class CastAlbumSelectionLambda(
    private val impl: SearchItemActionProviderImpl,
    private val activity: FragmentActivity,
    private val requestCode: Int
): (List<PlaylistDefinition>) -> Unit {
    override fun invoke(listM: List<PlaylistDefinition>) {
        impl.handleAlbumDefinitions(listM, activity) { activity, descs ->
            impl.slideCastDataLoader.loadAlbumItemsAsync(descs, object : AbstractTaskCallback<List<DescriptionItem<*>>>() {
                override fun onSuccess(result: List<DescriptionItem<*>>?) {
                    // A null result ends the flow here, so nothing is prepared and no slideshow
                    // starts.
                    result?.let {
                            impl.slideShowDataContainer.prepareItems(it)
                            impl.castController.setActivity(activity)
                            activity.startActivityForResult(impl.intentBuilder.slideshowIntent(activity), requestCode)
                        }
                }
            })
        }
    }
}
