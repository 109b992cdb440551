/*
 * Starts a puzzle for one description item and reacts to the outcome, which can include sending
 * the item to the print shop. launch must be called first: it stores the activity and the item and
 * creates the progress dialog. These are lateinit fields that onError, dismiss, onPuzzleResponse
 * and requestPermission all read. While the puzzle launcher works, this object acts as its
 * PermissionCallback and as the progress dialog's cancel listener, which passes a cancel on to the
 * resize task.
 */
package com.minonia.android.injection.modules

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.util.WifiStatusProvider
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.printshop.PrintShopOptions
import com.bridato.syncdrive.android.ui.util.PrintShopHelper
import com.minonia.android.logging.Logger
import com.minonia.android.photopuzzle.model.PostPuzzleAction
import com.minonia.android.photopuzzle.model.PuzzleResponse
import com.minonia.android.transfer.callbacks.PermissionCallback
import com.tracfone.simple.cloud.R

class PuzzleLaunchManager(private val puzzleLaunchable: com.minonia.android.photopuzzle.view.PuzzleLauncher,
                          private val apiConfigManager: ApiConfigManager,
                          private val dialogFactory: DialogFactory,
                          private val log: Logger,
                          private val puzzleImageResizeTask: PuzzleImageResizeTask,
                          private val printServiceUtil: PrintShopHelper,
                          private val wifiStatusProvider: WifiStatusProvider) : PuzzleLaunchContract, PermissionCallback, DialogInterface.OnCancelListener {

    private val className = PuzzleLaunchManager::class.java.canonicalName
    private lateinit var activity: Activity
    private lateinit var progressDialog: Dialog
    /**
     * Passed to the print shop builder as its title.
     */
    private val puzzleMailorderPath = "mailorder/puzzles"
    /**
     * This field is public and lateinit, so reading it before launch throws.
     */
    lateinit var descriptionItem: DescriptionItem<*>


    /**
     * Reports availability only while the Wi-Fi status provider reports an active network
     * connection.
     */
    override fun isAvailable(): Boolean =
        wifiStatusProvider.isActiveNetworkConnected

    /**
     * Both the puzzle feature flag and the print feature flag must be on.
     */
    override fun isEnabled(): Boolean =
        apiConfigManager.isPuzzleEnabled && apiConfigManager.isPrintEnabled

    /**
     * Sends the single stored item to the print shop as a picture query. The source label follows
     * entryPoint: 3 gives "Puzzle settings" and 6 gives "Puzzle Congrats". Any other value gives
     * "Puzzle game", including 5 and the 0 that onPuzzleResponse passes.
     */
    override fun requestPermission(activity: Activity, entryPoint: Int) {
        val list = ArrayList<DescriptionItem<*>?>()
        list.add(descriptionItem)
        val builder = PrintShopOptions.Builder()
        builder.setActivity(activity)
        builder.setQuery(ListQueryDto("PICTURE"))
        builder.setItems(list)
        builder.setSource(when (entryPoint) {
            3 -> { "Puzzle settings"}
            5 -> { "Puzzle game"}
            6 -> { "Puzzle Congrats"}
            else -> {
                "Puzzle game"
            }
        })

        builder.setTitle(puzzleMailorderPath)
        printServiceUtil.startPrintShop(builder.build())
    }

    /**
     * Returns the tablet flag from the API config, not the state of any dialog.
     */
    override fun isDismissed(): Boolean =
        apiConfigManager.isTablet

    /**
     * Closes the progress dialog that launch created.
     */
    override fun dismiss() {
        dialogFactory.dismissDialog(activity, progressDialog)
        log.d(className, " puzzle launched ")
    }

    override fun onPuzzleResponse(data: Intent) {
        // A missing extra is treated as a NONE action, so only an explicit PRINT response leads to
        // the print shop.
        val response = data.getParcelableExtra<PuzzleResponse>("puzzle_response") ?: PuzzleResponse(PostPuzzleAction.NONE)
        log.d(className, " onPuzzleResponse %s ", response)
        if (response.action == PostPuzzleAction.PRINT) {
            requestPermission(activity, 0)
        }
    }

    override fun onError(e: Exception) {
        log.e(className, " puzzle error: ", e)
        // Errors arrive from the resize task's background threads, so the dialogs change on the
        // main thread. The progress dialog is closed before the error dialog is shown.
        activity.runOnUiThread {
            dialogFactory.dismissDialog(activity, progressDialog)
            val dialog = dialogFactory.createOkDialog(activity, activity.getString(R.string.puzzle_error_dialog_title), activity.getString(R.string.puzzle_error_dialog_message), null)
            dialogFactory.showDialog(dialog.ownerActivity, dialog)
        }
    }

    override fun launch(descriptionItem: DescriptionItem<*>, context: Activity, origin: String, entryPoint: Int) {
        this.activity = context
        this.descriptionItem = descriptionItem
        // This manager is the cancel listener, so cancelling the dialog reaches onCancel and, from
        // there, the resize task.
        progressDialog = dialogFactory.createCancelableProgressDialog(context, true, null, this)
        progressDialog.show()
        // The launcher receives a PuzzleItem built from the item, with this manager as its
        // callback. The progress dialog stays open until dismiss, onError or a cancel closes it.
        puzzleLaunchable.requestPrint(PuzzleItem(descriptionItem.checksum,
                descriptionItem.contentToken,
                descriptionItem.localFilePath,
                descriptionItem.uri),
                context,
                this,
                origin,
                entryPoint)
    }

    /**
     * {@inheritDoc}
     */
    override fun onCancel(dialog: DialogInterface) {
        log.d(className, " puzzle onCancel ")
        // A cancel on the progress dialog is passed on to the injected resize task.
        puzzleImageResizeTask.cancel()
    }
}
