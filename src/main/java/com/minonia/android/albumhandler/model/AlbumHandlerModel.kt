/*
 * Holds the album name dialog's state, read from the launch Intent, and derives its text,
 * validation and picker outcome from the payload type. Create, rename and group-query payloads
 * each choose their own validator, hint and button label, and the group query type string further
 * picks playlist, video or gallery wording. After a presenter registers through setHandler,
 * onActivityResult turns the picker's activity result into onPicked or onCancelled.
 */
package com.minonia.android.albumhandler.model

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import com.minonia.android.album.name.validation.NameValidator
import com.minonia.android.album.name.validation.NameValidators
import com.minonia.android.album.name.validation.ValidationResult
import com.minonia.android.album.name.validation.rules.DefaultNameValidator
import com.minonia.android.album.name.validation.rules.PatternNameValidator
import com.minonia.android.album.name.validation.rules.SameNameValidator
import com.minonia.android.features.albumhandler.model.payload.AlbumPayload
import com.minonia.android.features.albumhandler.model.payload.AlbumType
import com.minonia.android.picker.result.ContentPickerListener
import com.minonia.android.picker.result.ContentPickerResult
import com.tracfone.simple.cloud.R

class AlbumHandlerModel(
    arguments: Intent,
    private val resources: Resources,
    private val nameValidators: NameValidators
) {
    /**
     * The Intent must carry this extra under the key written by AlbumHandlerIntentFactory. The
     * declared non-null type makes a missing payload fail at construction.
     */
    val action: AlbumPayload = arguments.getParcelableExtra("album_handler_action")

    /**
     * A missing title falls back to an empty string instead of failing.
     */
    val title: String =  arguments.getStringExtra("album_handler_title") ?: ""

    private var handler: ContentPickerListener? = null

    fun validateAlbumName(input: String): ValidationResult {
        // Each call builds a fresh validator from the payload. For example, a GroupQueryPayload of
        // type PLAYLISTS gets a PatternNameValidator with the playlist warning, and every other
        // group type gets the album warning.
        val validator: NameValidator = when (val it = action) {
            is AlbumPayload.CreateAlbumPayload -> {
                DefaultNameValidator(it.defaultName, R.string.warning_not_valid_album_name)
            }
            is AlbumPayload.RenameAlbumPayload -> {
                SameNameValidator(it.currentName, R.string.warning_not_valid_album_name)
            }
            is AlbumPayload.GroupQueryPayload -> {
                PatternNameValidator(
                    if (it.groupQueryType == "PLAYLISTS") R.string.warning_not_valid_playlist_name
                    else R.string.warning_not_valid_album_name)
            }
        }
        return validator.validate(input)
    }

    val createFailedMessage: String
        get() {
        // This is only valid for group-query payloads, because any other payload makes the cast
        // throw. COLLECTIONS and PLAYLISTS get their own failure text, and every other type gets
        // the album text.
        val GroupQueryPayload = (action as AlbumPayload.GroupQueryPayload).groupQueryType
            return when (GroupQueryPayload) {
                "COLLECTIONS" -> resources.getString(R.string.create_empty_video_playlist_failed)
                "PLAYLISTS" -> resources.getString(R.string.create_empty_music_playlist_failed)
                else -> resources.getString(R.string.create_empty_album_failed)
            }
        }

    val hintText: String
        get() = when (val it = action) {
            is AlbumPayload.CreateAlbumPayload -> {
                // A non-empty default name is itself shown as the hint. Otherwise the album type
                // picks gallery or playlist hint text.
                if (it.defaultName.isEmpty()) {
                    when (it.albumType) {
                        AlbumType.GALLERY -> resources.getString(R.string.album_name_hint)
                        AlbumType.SMART_PLAYLIST ->
                            resources.getString(R.string.sub_title_playlist)
                    }
                } else {
                    it.defaultName
                }
            }
            is AlbumPayload.RenameAlbumPayload -> resources.getString(R.string.album_name_hint)
            is AlbumPayload.GroupQueryPayload -> {
                if (it.groupQueryType == "PLAYLISTS") resources.getString(R.string.sub_title_playlist)
                else resources.getString(R.string.album_name_hint)
            }
        }

    val actionButtonText: String
        get() = when (val it = action) {
            is AlbumPayload.CreateAlbumPayload -> it.positiveButtonText
            is AlbumPayload.RenameAlbumPayload -> resources.getString(R.string.ok)
            is AlbumPayload.GroupQueryPayload -> {
                when (it.groupQueryType) {
                    "COLLECTIONS" -> resources.getString(R.string.add_videos)
                    "PLAYLISTS" -> resources.getString(R.string.add_songs)
                    else -> resources.getString(R.string.add_gallery_content)
                }
            }
        }

    fun setHandler(handler: ContentPickerListener) {
        this.handler = handler
    }

    /**
     * This does nothing until setHandler has been called. A non-OK result or missing data is
     * reported as a cancel.
     */
    fun onActivityResult(resultCode: Int, data: Intent?) {
        val h = handler ?: return
        if (resultCode == Activity.RESULT_OK && data != null) {

            // Like createFailedMessage, this assumes a group-query payload. The picked paths come
            // from the repos_path string array, and duplicates collapse in the set.
            val query = (action as AlbumPayload.GroupQueryPayload).groupQueryType
            h.onPicked(ContentPickerResult(query, data.getStringArrayExtra("repos_path").toSet()))
        } else {
            h.onCancelled()
        }
    }
}
