/*
 * Turns the outcome of a family share selection into a string map of analytics parameters and
 * forwards events, errors and screen levels to AnalyticsService. buildSelectionAnalytics only
 * builds the map. Callers then pass it to trackEvent with an event id.
 */
package com.minonia.android.features.familyshare

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.events.contract.strings.EventStringResources
import com.minonia.android.events.contract.strings.PhotosScreenStringResources
import com.minonia.android.familyshare.sdk.SelectionSource
import com.tracfone.simple.cloud.R

class FamilyShareAnalytics(private val analyticsService: AnalyticsService) :
  PhotosScreenStringResources,
  EventStringResources {

  /**
   * Status is "Fail" whenever any item failed, even when others succeeded. Count is the sum of all
   * three lists. For example, 3 added, 1 duplicate and 0 failed gives Status "Success" and Count
   * "4".
   */
  fun buildSelectionAnalytics(
    successfullyAdded: ArrayList<DescriptionItem<*>>,
    duplicates: ArrayList<DescriptionItem<*>>,
    failed: ArrayList<DescriptionItem<*>>,
    selectionSource: SelectionSource
  ): HashMap<String, String> =
    hashMapOf<String, String>(
      "Source" to selectionSource.analyticsName,
      "Status" to if (failed.size == 0) "Success" else "Fail",
      "Count" to (failed.size + successfullyAdded.size + duplicates.size).toString(),
      "Success File Count" to successfullyAdded.size.toString(),
      "Fail File Count" to failed.size.toString(),
      "Duplicate File Count" to duplicates.size.toString()
    ).also {
      // Content Type is added only for ACTION_BAR selections. Other sources produce a map without
      // that key.
      if (selectionSource == SelectionSource.ACTION_BAR) {
        // Items are concatenated in the order added, duplicates, failed, so the type of the first
        // successfully added item wins when there is one.
        it["Content Type"] = ArrayList<DescriptionItem<*>>().apply {
          addAll(successfullyAdded)
          addAll(duplicates)
          addAll(failed)
        }.run {
          // An empty selection yields "N/A". Picture and movie items both report "Photos-Videos".
          when (firstOrNull()) {
            null -> "N/A"
            is PictureDescriptionItem -> "Photos-Videos"
            is MovieDescriptionItem -> "Photos-Videos"
            is DocumentDescriptionItem -> "Document"
            is SongDescriptionItem -> "Music"
            else -> "N/A"
          }
        }
      }
    }

  /**
   * Sends the title and message as parameters of the app error event, with 0 as buildParams' third
   * argument.
   */
  fun trackError(errorTitle: String, errorMessage: String) {
    analyticsService.trackEventWithParams(
      R.string.event_app_error,
      analyticsService.buildParams(errorTitle, errorMessage, 0)
    )
  }

  /**
   * Records the shared folder screen by setting the analytics level rather than sending an event.
   */
  fun trackScreenPresented() {
    analyticsService.setLevel(R.string.screen_shared_folder_presentment)
  }

  fun trackEvent(eventId: Int, params: HashMap<String, String>) {
    analyticsService.trackEventWithParams(eventId, params)
  }
}
