/*
 * Hosts a small dialog screen in which the user names an album, while AlbumHandlerPresenter
 * decides what to show and what to return. onCreate inflates the layout, then hands the activity
 * and its launching intent to the presenter. The presenter then calls back through the
 * AlbumHandlerView methods to set the title, hint and buttons, read the typed name, show toasts or
 * warnings, open a content picker and finish. Picker results arrive in onActivityResult and are
 * passed straight to the presenter's model.
 */
package com.minonia.android.features.albumhandler.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.deeplink.DeepLinks
import app.options.Options
import app.toast.ToastMaker
import com.bridato.syncdrive.android.ui.gui.activities.ExitAwareActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle
import com.bridato.syncdrive.android.ui.util.SyncSession
import com.minonia.android.albumhandler.presenter.AlbumHandlerPresenter
import com.minonia.android.features.albumhandler.model.payload.AlbumAction
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class AlbumHandlerActivity : ExitAwareActivity(), AlbumHandlerView {

	companion object {
		/**
		 * Reads the AlbumAction that finishWithResult stored. The intent must carry
		 * album_handler_result, because a missing extra gives null and the cast to a non-null
		 * AlbumAction then throws.
		 */
		@JvmStatic
		fun getResponseFromIntent(data: Intent): AlbumAction {
			return data.getParcelableExtra<Parcelable>("album_handler_result") as AlbumAction
		}

		// Tells ButtonClickListener which handler callback to invoke
		private const val BUTTON_POSITIVE_INDEX = 0
		private const val BUTTON_NEGATIVE_INDEX = 1
	}

	@Inject
	lateinit var intentFactory: Options
	@Inject
	lateinit var androidClassesProvider: SyncSession
	@Inject
	lateinit var toastFactory: ToastMaker
	@Inject
	lateinit var contentPickerLauncher: DeepLinks
	@Inject
	lateinit var presenter: AlbumHandlerPresenter

	override fun showTitleAndHint(title: String, hint: String) {
		findViewById<DialogTitle>(R.id.dialog_title).setTitle(title)
		findViewById<EditText>(R.id.new_album_edit).hint = hint
		findViewById<EditText>(R.id.new_album_edit).requestFocus()
	}

	override fun showToast(message: String) {
		toastFactory.makeToastText(message, Toast.LENGTH_SHORT).show()
	}

	/**
	 * A null result finishes without calling setResult, so the caller gets the default canceled
	 * result. Otherwise the whole action is stored under album_handler_result and each subtype
	 * adds flat extras. For example, AlbumActionWithName with name "Trip" adds playlist_name
	 * "Trip", and AlbumActionWithData also adds its file paths as an array and its group query
	 * type.
	 */
	override fun finishWithResult(result: AlbumAction?) {
		if (result != null) {
			val intent = Intent()
			intent.putExtra("album_handler_result", result)
			when (result) {
				is AlbumAction.AlbumActionWithData -> {
					val response = result.data
					intent.putExtra("playlist_name", response.name)
					intent.putExtra("repos_path", response.filePaths.toTypedArray())
					intent.putExtra("group_query_type", response.groupQueryType)
				}
				is AlbumAction.AlbumActionWithName -> intent.putExtra("playlist_name", result.name)
				// A rename result travels only as album_handler_result.
				is AlbumAction.AlbumActionWithTitle -> Unit
			}
			setResult(Activity.RESULT_OK, intent)
		}
		finish()
	}

	override fun getAlbumName(): String {
		// Surrounding whitespace is dropped, so "  Trip " becomes "Trip" and blank input becomes
		// an empty string.
		return findViewById<EditText>(R.id.new_album_edit).text.toString().trim()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		presenter.model.onActivityResult(resultCode, data)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// When the base class reports exited, this returns before inflating the layout or
		// attaching the presenter.
		if (exited) {
			return
		}
		this.setContentView(R.layout.newalbum)
		val intent = intent
		// The view methods the presenter drives, such as showTitleAndHint, look up views by id, so
		// the layout has to be set before attaching.
		presenter.attachView(this, intent)
	}

	/**
	 * Opens WarningActivity with a fixed warning title and the given string resource as its body.
	 * No result is awaited.
	 */
	override fun showWarning(warning: Int) {
		val bundle = Bundle()
		bundle.putInt("TITLE", R.string.warning)
		bundle.putInt("BODY", warning)
		val intent = Intent(this, WarningActivity::class.java)
		intent.putExtras(bundle)
		startActivity(intent)
	}

	override fun launchContentPicker(albumName: String, type: ContentPickerType) {
		when (type) {
			ContentPickerType.PICTURES -> PickerGridActivity.startPicturePicker(this, albumName)
			ContentPickerType.SONGS -> PickerSongsActivity.startSongPicker(this, albumName)
			ContentPickerType.VIDEOS -> PickerGridActivity.startMoviePicker(this, albumName)
			ContentPickerType.GALLERIES -> PickerGridActivity.startGalleryPicker(this, albumName)
		}
	}

	/**
	 * The given text goes on the neutral button, whose click calls onPositiveClick. The listener
	 * set through setPositiveListener calls onNegativeClick.
	 */
	override fun setDialogButtons(positiveButtonText: String, handler: AlbumHandlerButtonListener) {
		findViewById<DialogButtons>(R.id.buttons)
			.setNeutralButton(positiveButtonText,
				ButtonClickListener(BUTTON_POSITIVE_INDEX, handler))
		findViewById<DialogButtons>(R.id.buttons)
			.setPositiveListener(ButtonClickListener(BUTTON_NEGATIVE_INDEX, handler))
	}

	private class ButtonClickListener(private val index: Int, private val handler: AlbumHandlerButtonListener) : View.OnClickListener {

		override fun onClick(view: View?) {
			when (index) {
				BUTTON_POSITIVE_INDEX -> handler.onPositiveClick()
				BUTTON_NEGATIVE_INDEX -> handler.onNegativeClick()
				else -> throw NullPointerException()
			}
		}
	}
}
