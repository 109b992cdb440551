package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.minonia.android.search.api.provider.SearchFile
import com.bridato.syncdrive.android.ui.util.SuccessCallback

/**
 * This class defines the actions that happen after selecting the Share option from Search.
 * [onSuccess] retrieves the descriptions of the items and hands them on for sharing.
 */
internal class ShareAction(
    private val provider: SearchItemActionProviderImpl,
    private val items: List<SearchFile>,
    private val activity: FragmentActivity,
    private val withDialog: Boolean
) : SuccessCallback {

    /**
     * As a success callback, this fetches descriptions again from the items' file ids. The results
     * are handled as "PICTURE" items, keeping the withDialog choice.
     */
    override fun onSuccess() {
        provider.pictureDescriptionRetriever.constructDescriptionItems(
            items.map { it.id },
            { descItems, _ ->
                 provider.handleDescriptionItems(
                    descItems,
                    "PICTURE",
                    activity,
                    withDialog,
                )
            },
            {
                // Retrieval failures go to the provider's error handler.
                provider.onRetrieveError(it)
            }
        )
    }
}
