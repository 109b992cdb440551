/*
 * Turns trash actions from different media sections into analytics events and screen reports.
 * trackTrashAction picks a source tag from the section type. It reads two flags from the bundle to
 * tell apart a confirmed move to trash, a cancel, and the first delete tap, then hands off to
 * trackEvent. trackEvent seeds a parameter map with the source, and trackEventWithParams adds the
 * type and user action before passing everything to the analytics service. trackScreen and
 * reportAppError go to the service directly.
 */
package com.minonia.android.trashcan.analytics

import android.os.Bundle
import com.minonia.android.analytics.AnalyticsService
import com.tracfone.simple.cloud.R

class TrashCanAnalytics(private val analyticsService: AnalyticsService) {


    /**
     * Types outside the listed groups fall through the when and record nothing. Inside each group
     * the confirmation flag is checked first, so it wins if both flags are true, and the cancel
     * flag is read only when confirmation is false. A missing flag makes the Boolean cast throw.
     * Example: type SONG with moveToTrash true records Source Music, Type Delete Item(s) and User
     * Action Move to Trash.
     */
    fun trackTrashAction(type: String, bundle: Bundle) {
        when (type) {
            "PICTURES_WITH_SPECIFIC_ALBUM", "GALLERY_FAVORITES", "MOVIE", "PICTURE", "GALLERY",
            "PICTURE_ALBUMS", "GALLERY_WITH_SPECIFIC_ALBUM", "GALLERY_ALBUMS" -> {
                if (bundle[ANALYTICS_TRASH_DELETE_CONFIRMATION] as Boolean) {
                    trackEvent(TAG_PHOTOS_AND_VIDEOS, ANALYTICS_DELETE_ITEMS, ANALYTICS_MOVE_TO_TRASH, R.string.event_media_trash_can_interaction)
                } else if (bundle[ANALYTICS_TRASH_DELETE_CANCEL] as Boolean) {
                    trackEvent(TAG_PHOTOS_AND_VIDEOS, ANALYTICS_DELETE_ITEMS, ANALYTICS_CANCEL, R.string.event_media_trash_can_interaction)
                } else {
                    // Neither flag set means the user has only tapped delete, so the click is
                    // logged and the move-to-trash popup screen is reported.
                    trackEvent(TAG_PHOTOS_AND_VIDEOS, ANALYTICS_DELETE, ANALYTICS_CLICK, R.string.event_media_trash_can_interaction)
                    trackScreen(R.string.screen_photos_and_videos_move_to_trash_popup)
                }
            }
            "ARTISTS", "SONG", "ALBUMS", "GENRES" -> {
                when {
                    bundle[ANALYTICS_TRASH_DELETE_CONFIRMATION] as Boolean -> {
                        trackEvent(TAG_MUSIC, ANALYTICS_DELETE_ITEMS, ANALYTICS_MOVE_TO_TRASH, R.string.event_media_trash_can_interaction)
                    }
                    bundle[ANALYTICS_TRASH_DELETE_CANCEL] as Boolean -> {
                        trackEvent(TAG_MUSIC, ANALYTICS_DELETE_ITEMS, ANALYTICS_CANCEL, R.string.event_media_trash_can_interaction)
                    }
                    else -> {
                        trackEvent(TAG_MUSIC, ANALYTICS_DELETE, ANALYTICS_CLICK, R.string.event_media_trash_can_interaction)
                        trackScreen(R.string.screen_music_move_to_trash_popup)
                    }
                }
            }
            "ALL" -> {
                if (bundle[ANALYTICS_TRASH_DELETE_CONFIRMATION] as Boolean) {
                    trackEvent(TAG_ALL_FILES, ANALYTICS_DELETE_ITEMS, ANALYTICS_MOVE_TO_TRASH, R.string.event_media_trash_can_interaction)
                } else if (bundle[ANALYTICS_TRASH_DELETE_CANCEL] as Boolean) {
                    trackEvent(TAG_ALL_FILES, ANALYTICS_DELETE_ITEMS, ANALYTICS_CANCEL, R.string.event_media_trash_can_interaction)
                } else {
                    trackEvent(TAG_ALL_FILES, ANALYTICS_DELETE, ANALYTICS_CLICK, R.string.event_media_trash_can_interaction)
                    trackScreen(R.string.screen_all_files_move_to_trash_popup)
                }
            }

            "DOCUMENT_FAVORITES", "DOCUMENT" -> {
                if (bundle[ANALYTICS_TRASH_DELETE_CONFIRMATION] as Boolean) {
                    trackEvent(TAG_DOCUMENTS, ANALYTICS_DELETE_ITEMS, ANALYTICS_MOVE_TO_TRASH, R.string.event_media_trash_can_interaction)
                } else if (bundle[ANALYTICS_TRASH_DELETE_CANCEL] as Boolean) {
                    trackEvent(TAG_DOCUMENTS, ANALYTICS_DELETE_ITEMS, ANALYTICS_CANCEL, R.string.event_media_trash_can_interaction)
                } else {
                    trackEvent(TAG_DOCUMENTS, ANALYTICS_DELETE, ANALYTICS_CLICK, R.string.event_media_trash_can_interaction)
                    trackScreen(R.string.screen_documents_move_to_trash_popup)
                }
            }
        }
    }

    /**
     * A new map is built on every call, so a Source entry never carries over from one event to the
     * next.
     */
    fun trackEvent(sourceValue: String, typeValue: String, userActionValue: String, eventId: Int) {
        val params = HashMap<String, String>()
        params["Source"] = sourceValue
        trackEventWithParams(typeValue, userActionValue, eventId, params)
    }

    fun reportAppError(title: String, message: String) {
        analyticsService.trackEventWithParams(R.string.event_app_error, analyticsService.buildParams(title, message, 0))
    }

    /**
     * Type and User Action are written into the caller's map, overwriting any entries already
     * under those keys. The caller's map is changed in place, not copied.
     */
    fun trackEventWithParams(typeValue: String, userActionValue: String, eventId: Int, map: HashMap<String, String>) {
        map["Type"] = typeValue
        map["User Action"] = userActionValue
        analyticsService.trackEventWithParams(eventId, map)
    }

    fun trackScreen(id: Int) {
        analyticsService.setLevel(id)
    }

    private companion object {
        const val TAG_PHOTOS_AND_VIDEOS = "Photos & Videos"
        const val TAG_MUSIC = "Music"
        const val TAG_ALL_FILES = "All Files"
        const val TAG_DOCUMENTS = "Documents"
        const val ANALYTICS_DELETE = "Delete"
        const val ANALYTICS_DELETE_ITEMS = "Delete Item(s)"
        const val ANALYTICS_MOVE_TO_TRASH = "Move to Trash"
        const val ANALYTICS_CANCEL = "Cancel"
        const val ANALYTICS_CLICK = "Click"
        /**
         * These two are bundle keys read by trackTrashAction, not values sent in events.
         */
        const val ANALYTICS_TRASH_DELETE_CANCEL = "trashDeleteCancel"
        const val ANALYTICS_TRASH_DELETE_CONFIRMATION = "moveToTrash"
    }
}
