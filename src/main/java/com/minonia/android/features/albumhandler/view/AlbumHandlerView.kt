/*
 * Operations the album-handler presenter calls to drive its screen, from showing the title, hint
 * and buttons to reading the typed name and finishing with an AlbumAction.
 */
package com.minonia.android.features.albumhandler.view

import com.minonia.android.features.albumhandler.model.payload.AlbumAction

interface AlbumHandlerView {

	fun showTitleAndHint(title: String, hint: String)
	fun showToast(message: String)
	fun finishWithResult(result: AlbumAction?)
	fun getAlbumName(): String
	fun showWarning(warning: Int)
	fun launchContentPicker(albumName: String, type: ContentPickerType)
	fun setDialogButtons(positiveButtonText: String, handler: AlbumHandlerButtonListener)
}
