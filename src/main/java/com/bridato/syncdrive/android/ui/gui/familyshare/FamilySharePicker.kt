/*
 * Routes family-share actions from the app's screens: it opens the gallery, document or song
 * pickers, asks the user to confirm a copy, drops files above a configured size limit, and hands
 * the remaining selection to the family-share SDK. The class is its own coroutine scope on the IO
 * dispatcher, so bare launch calls run off the main thread, and steps that touch views or
 * activities switch to the main dispatcher. Each copy path first checks the network and shows a
 * connectivity error dialog instead of going on. The usual order is showAddConfirmation, then
 * startFamilyShare, then FamilyShareSelector.shareWithSelection, with the selection listener told
 * once the copy is accepted.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager
import com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck
import com.bridato.syncdrive.android.ui.util.EmptyHolder
import com.minonia.android.dispatchers.alt.AltDispatcherProvider
import com.minonia.android.familyshare.sdk.FamilyShareSelectionListener
import com.minonia.android.familyshare.sdk.SelectionSource
import com.minonia.android.features.familyshare.FamilyShareAnalytics
import com.minonia.android.features.familyshare.FamilyShareDialogs
import com.minonia.android.features.familyshare.FamilyShareNavigator
import com.minonia.android.features.familyshare.FamilyShareSelector
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import app.toast.ToastMaker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class FamilySharePicker(
    private val activityLauncher: ActivityLauncher,
    private val confirmationDialogHelper: FamilyShareConfirmationHelper,
    private val copyToCloudDialogHelper: CopyToCloudDialog,
    private val logger: Logger,
    private val familyShareCopyManager: FamilyShareSelectionListener,
    internal val familyShareUxServiceProvider: FamilyShareSelector,
    private val apiConfigManager: ApiConfigManager,
    private val emptyHolder: EmptyHolder,
    private val converter: ConverterUtil,
    private val familyShareAnalyticsHelper: FamilyShareAnalytics,
    private val toastFactory: ToastMaker,
    private val networkCheck: NetworkCheck,
    private val familyShareErrorDialogUtil: FamilyShareErrorDialogUtil,
    private val contextPool: AltDispatcherProvider
) : CoroutineScope, FamilyShareDialogs, FamilyShareStarter, FamilyShareLauncher, FamilyShareNavigator {

    /**
     * Default context for every launch in this class, so a launch without an explicit context runs
     * on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = contextPool.ioContext

    override fun showIntroDialog(activity: Activity) {
        // Despite its name, this method shows no dialog; it opens the gallery picker with the
        // gallery screen title.
        activityLauncher.launchGalleryPickerForFamilyShare(activity, activity.getString(R.string.screen_title_gallery))
    }

    override fun showEmptyDialog(activity: Activity) {
        // Opens the documents picker with the documents screen title.
        activityLauncher.launchDocumentsPickerForFamilyShare(activity, activity.getString(R.string.screen_title_documents))
    }

    override fun launchFamilyShare(activity: Activity, descriptionItems: List<*>?) {
        // Runs on the IO dispatcher, so the network check and the members callback happen off the
        // main thread; a null list is passed on as an empty list.
        launch {
            if (networkCheck.isNetworkNotReachable()) {
                familyShareErrorDialogUtil.showConnectivityErrorDialog(activity)
            } else {
                familyShareCopyManager.onMembersChanged(descriptionItems.orEmpty())
            }
        }
    }

    override fun openFamilyShareSelection(activity: Activity, descriptionItems: List<*>, selectionSource: SelectionSource) {
        // on the main thread: it closes the picker or the selection and may show a dialog
        launch(contextPool.main) {
            if (networkCheck.isNetworkNotReachable()) {
                familyShareErrorDialogUtil.showConnectivityErrorDialog(activity)
            } else {
                finishPickerActivity(activity)
                // Only these three activity types get their action mode closed; the two view
                // pagers also clear their loading state, while any other activity type skips this
                // cleanup.
                when (activity) {
                    is GridListViewPager -> {
                        activity.destroyActionMode()
                        activity.setLoading(false)
                    }
                    is MusicViewPager -> {
                        activity.destroyActionMode()
                        activity.setLoading(false)
                    }
                    is GridActivity -> {
                        activity.destroyActionMode()
                    }
                }
                // The toast comes before the SDK callback, and it is itself posted on the main
                // dispatcher.
                showCopyToFamilyShareInitiatedToast()
                familyShareCopyManager.onSelectionChanged(descriptionItems, selectionSource)
            }
        }
    }

    override fun showDeleteConfirmation(activity: Activity, descriptionItems: List<*>, repoPaths: List<String?>?) {
        logger.debug("FamilySharePicker", "" + descriptionItems.size + " items selected")
        // Same flow as openFamilyShareSelection but with no action-mode cleanup, and the source is
        // always CONTEXTUAL_MENU whatever the caller.
        launch(contextPool.main) {
            if (networkCheck.isNetworkNotReachable()) {
                familyShareErrorDialogUtil.showConnectivityErrorDialog(activity)
            } else {
                finishPickerActivity(activity)
                showCopyToFamilyShareInitiatedToast()
                familyShareCopyManager.onSelectionChanged(descriptionItems, SelectionSource.CONTEXTUAL_MENU)
            }
        }
    }

    override fun showAddConfirmation(activity: Activity, descriptionItems: List<*>, repoPaths: List<String?>?, showCopyToCloud: Boolean, selectionSource: SelectionSource) {
        logger.debug("FamilySharePicker", "" + descriptionItems.size + " items selected")
        val helper = confirmationDialogHelper
        // ask for confirmation unless the user chose not to be reminded again
        if (!helper.preferencesStore.getBoolean("dont_warn_again_family_share") && descriptionItems.isNotEmpty() && !activity.isFinishing) {
            // The dialog cannot be cancelled by back press or outside touch, so it closes only
            // through one of its three buttons.
            val alertBuilder = AlertDialog.Builder(activity, R.style.shareDialog)
            val view = activity.layoutInflater.inflate(R.layout.family_share_notify_dialog, null)
            alertBuilder.setCancelable(false)
            alertBuilder.setView(view)
            val noCancelButton = view.findViewById<View>(R.id.no_cancel_button) as FontButtonView
            val yesRemindButton = view.findViewById<View>(R.id.yes_remind_button) as FontButtonView
            val yesDontRemindButton = view.findViewById<View>(R.id.yes_dnt_remind_button) as FontButtonView
            val alertDialog = alertBuilder.create()
            // The dialog is stored on the helper, which is also passed to each button listener
            // below.
            helper.familySharePickerAlertDialog = alertDialog
            alertDialog.show()
            // Listeners are attached after show; the cancel button gets the showCopyToCloud flag,
            // and both "yes" buttons get this picker, the items and the source, so they can go on
            // with the copy.
            noCancelButton.setOnClickListener(FinishActivityClickListener(helper, activity, showCopyToCloud))
            yesRemindButton.setOnClickListener(FamilyShareConfirmListener(helper, this, activity, descriptionItems, selectionSource))
            yesDontRemindButton.setOnClickListener(DontWarnAgainClickListener(helper, this, activity, descriptionItems, selectionSource))
        } else {
            // Reached when the "don't warn again" flag is set, the list is empty, or the activity
            // is finishing, so the copy starts without asking.
            startFamilyShare(activity, descriptionItems, selectionSource)
        }
    }

    override fun showErrorDialog(activity: Activity, errorTitle: String, errorDetail: String) {
        val dialog = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitle(errorTitle)
        dialog.setMessage(errorDetail)
        val text = activity.getString(R.string.family_share_copy_error_dialog_ok)
        // The single OK button just dismisses the dialog; nothing else happens after an error.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, text, DismissDialogListener(dialog))
        dialog.show()
    }

    override fun showRemoveConfirmation(activity: Activity, descriptionItems: List<*>, repoPaths: List<String?>?) {
        logger.debug("FamilySharePicker", "" + descriptionItems.size + " items selected")
        val attributes = HashMap<String, String>()
        val menuOption = "Menu Option"
        attributes[menuOption] = "Copy to Cloud"
        // Logs the contents-menu event with the attribute "Menu Option" = "Copy to Cloud" before
        // the copy-to-cloud dialog opens.
        familyShareAnalyticsHelper.trackEvent(R.string.event_shared_folder_contents_menu, attributes)
        copyToCloudDialogHelper.showCopyToCloudDialog(activity, this, descriptionItems, repoPaths)
    }

    override fun showResultDialog(activity: Activity, descriptionItems: List<*>, repoPaths: List<String?>?, showCopyToCloud: Boolean) {
        // Always uses CONTEXTUAL_MENU as the selection source and otherwise follows the same
        // confirmation rules as showAddConfirmation.
        showAddConfirmation(activity, descriptionItems, repoPaths, showCopyToCloud, SelectionSource.CONTEXTUAL_MENU)
    }

    override fun showLimitDialog(activity: Activity) {
        activityLauncher.launchSongsPickerForFamilyShare(activity, activity.getString(R.string.screen_title_music))
    }

    override fun startFamilyShare(activity: Activity, descriptionItems: List<*>, selectionSource: SelectionSource) {
        var toRemove = 0
        val slicedDescItems = ArrayList<DescriptionItem<*>>()
        // The loop reads this copy while removing from the caller's list, so removals do not shift
        // the indices it walks; the caller's list must be an ArrayList of DescriptionItem for
        // those removals.
        slicedDescItems.addAll(descriptionItems as List<DescriptionItem<*>>)
        var i = 0
        while (i < slicedDescItems.size) {
            // The config value is in kilobytes; for example, 1024 KB gives 1,048,576 bytes, so a
            // 2,000,000-byte item is removed while a 1,000,000-byte item stays.
            val maxFileSizeInBytes = apiConfigManager.getFamilyShareMaxFileSizeKb() * 1024L
            val currentItem = slicedDescItems[i]
            if (maxFileSizeInBytes < currentItem.size) {
                (descriptionItems as ArrayList<DescriptionItem<*>>).remove(currentItem)
                toRemove++
            }
            i++
        }
        if (toRemove > 0) {
            // Taken from the unpruned copy, so it is the original selection count; for example, 5
            // selected with 2 too large gives "5" and "2" in the message.
            val totalSelection = slicedDescItems.size
            val alertDialog = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).create()
            val title = activity.getString(R.string.family_share_copy_error_max_file_size_restriction_title)
            val maxSize = converter.formatByteSize(apiConfigManager.getFamilyShareMaxFileSizeKb() * 1024L)
            // The limit is shown rounded to a whole number in the message.
            maxSize.setRoundToInteger(true)
            val maxMsg = activity.getString(R.string.family_share_copy_error_max_file_size_restriction_message, totalSelection, toRemove, maxSize.toString())
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setTitle(title)
            alertDialog.setMessage(maxMsg)
            val text = activity.getString(R.string.family_share_copy_error_dialog_ok)
            // Only pressing OK continues the share, with the pruned list, through this listener;
            // the dialog cannot be dismissed by an outside touch.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, text, FamilySharePickerConfirmListener(this, alertDialog, descriptionItems, activity, selectionSource))
            alertDialog.show()
            // Each size-limit rejection is also reported to analytics with the same title and
            // message the user sees.
            familyShareAnalyticsHelper.trackError(title, maxMsg)
        } else {
            // No item is over the limit, so the whole selection goes to the SDK without an extra
            // dialog.
            familyShareUxServiceProvider.shareWithSelection(this, descriptionItems, activity, selectionSource)
        }
    }

    fun finishPickerActivity(activity: Activity) {
        // Only picker activities are closed, with RESULT_OK; the grid and pager screens stay open
        // and are cleaned up by the caller instead.
        if (activity is PickerGridActivity || activity is PickerSongsActivity || activity is PickerDocumentActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    fun showCopyToFamilyShareInitiatedToast() {
        // The toast is posted on the main thread rather than in the caller's coroutine.
        launch(contextPool.main) {
            toastFactory.makeToastResource(R.string.files_added_to_share_folder_initiated, Toast.LENGTH_LONG).show()
        }
    }
}
