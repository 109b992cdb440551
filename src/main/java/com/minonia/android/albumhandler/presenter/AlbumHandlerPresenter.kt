/*
 * Drives the album name dialog. attachView builds the model from the launch Intent, registers this
 * presenter as its picker handler, and fills in the buttons, title and hint. A positive click
 * validates the typed name, then finishes with a create or rename action, shows a warning, or
 * launches the content picker for group queries. Picker outcomes come back through the model as
 * onPicked or onCancelled, which finish the view. attachView must run first, because model is
 * lateinit and every callback reads it.
 */
package com.minonia.android.albumhandler.presenter

import android.content.Intent
import com.minonia.android.album.name.validation.ValidationResult
import com.minonia.android.albumhandler.model.AlbumHandlerModel
import com.minonia.android.albumhandler.model.FavoritesDialogFactory
import com.minonia.android.features.albumhandler.model.payload.AlbumAction
import com.minonia.android.features.albumhandler.model.payload.AlbumPayload
import com.minonia.android.features.albumhandler.model.payload.ContentPickerResponse
import com.minonia.android.features.albumhandler.view.AlbumHandlerButtonListener
import com.minonia.android.features.albumhandler.view.AlbumHandlerView
import com.minonia.android.features.albumhandler.view.ContentPickerType
import com.minonia.android.picker.result.ContentPickerListener
import com.minonia.android.picker.result.ContentPickerResult

class AlbumHandlerPresenter(
    private val albumHandlerModelFactory: FavoritesDialogFactory
) : AlbumHandlerButtonListener, ContentPickerListener {

    private var view: AlbumHandlerView? = null

    lateinit var model: AlbumHandlerModel

    fun attachView(viewable: AlbumHandlerView, arguments: Intent) {
        view = viewable
        // Registering here lets the model's onActivityResult forward picker outcomes to this
        // presenter.
        model = albumHandlerModelFactory.createDialog(arguments).apply {
            setHandler(this@AlbumHandlerPresenter)
        }

        with(viewable) {
            setDialogButtons(model.actionButtonText, this@AlbumHandlerPresenter)
            showTitleAndHint(model.title, model.hintText)
        }
    }

    override fun onNegativeClick() {
        view?.finishWithResult(null)
    }

    override fun onPositiveClick() {
        val viewable = view ?: return
        val albumName = viewable.getAlbumName()
        val validate = model.validateAlbumName(albumName)
        // Only the corrected value from a Valid result is passed on, not the raw text read from
        // the view.
        when (validate) {
            is ValidationResult.Valid -> {
                val nameCorrected = validate.value
                val action = model.action
                val resultAction = when (action) {
                    is AlbumPayload.CreateAlbumPayload -> {
                        AlbumAction.AlbumActionWithName(action, nameCorrected)
                    }
                    is AlbumPayload.RenameAlbumPayload -> {
                        AlbumAction.AlbumActionWithTitle(action, nameCorrected)
                    }
                    is AlbumPayload.GroupQueryPayload -> {
                        // Maps the group query string to a picker type, and an unlisted string
                        // throws instead of launching. The view is not finished here, so the
                        // dialog stays open until the picker reports back.
                        val type = when (action.groupQueryType) {
                            "GALLERY_ALBUMS" -> ContentPickerType.GALLERIES
                            "PICTURE_ALBUMS" -> ContentPickerType.PICTURES
                            "COLLECTIONS" -> ContentPickerType.VIDEOS
                            "PLAYLISTS" -> ContentPickerType.SONGS
                            else -> throw IllegalArgumentException()
                        }
                        viewable.launchContentPicker(nameCorrected, type)
                        return
                    }
                    else -> throw UnsupportedOperationException()
                }
                viewable.finishWithResult(resultAction)
            }
            is ValidationResult.Invalid -> {
                viewable.showWarning(validate.messageResId)
            }
        }
    }

    override fun onPicked(data: ContentPickerResult) {
        val viewable = view ?: return

        // The name is read again from the view, so it is the raw text at pick time rather than the
        // validated value given to launchContentPicker.
        val albumName = viewable.getAlbumName()
        viewable.finishWithResult(
            AlbumAction.AlbumActionWithData(
                model.action,
                ContentPickerResponse(data.groupQueryType, albumName, data.filePaths))
        )
    }

    override fun onCancelled() {
        // A cancelled picker is reported with the model's group-query failure message, and the
        // dialog then closes with a null result.
        view?.showToast(model.createFailedMessage)
        view?.finishWithResult(null)
    }
}
