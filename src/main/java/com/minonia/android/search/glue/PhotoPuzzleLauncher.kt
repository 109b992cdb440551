/*
 * Gates and starts the photo puzzle flow for a search result item through PuzzleLaunchContract,
 * and hands the returned intent back to that same contract. isPhotoPuzzleEnabled combines the
 * puzzle config flag with network availability, while launchPhotoPuzzle itself does not check it.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.content.Intent
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.injection.modules.PuzzleLaunchContract
import com.minonia.android.network.status.NetworkStatusProvider
import com.tracfone.simple.cloud.R

class PhotoPuzzleLauncher(
    private val apiConfigManager: ApiConfigManager,
    private val puzzleLauncherServiceMapping: PuzzleLaunchContract,
    private val networkStatusProvider: NetworkStatusProvider
) {
    /**
     * Recomputed on each read: the photo puzzle feature setting and the network status provider.
     */
    val isPhotoPuzzleEnabled: Boolean
        get() = apiConfigManager.isPuzzleEnabled && networkStatusProvider.isAvailable

    /**
     * The screen name passed to the contract marks the search results screen as the launch origin,
     * and requestCode identifies the result when it returns.
     */
    fun launchPhotoPuzzle(
        activity: Activity,
        descriptionItem: DescriptionItem<*>,
        requestCode: Int
    ) = puzzleLauncherServiceMapping.launch(descriptionItem, activity, activity.getString(R.string.screen_search_results), requestCode)

    /**
     * The returned intent goes to the same contract that started the puzzle.
     */
    fun handlePuzzleResult(activity: Activity, data: Intent) {
        puzzleLauncherServiceMapping.onPuzzleResponse(data)
    }
}
