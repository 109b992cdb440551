/*
 * Drives a screen that shows automatic restore progress for three data classes (0 contacts, 1
 * messages, 2 call history), with AutoRestoreService as the source of state. onCreateView builds
 * the three progress rows, registers the fragment as the service's status listener and calls
 * refreshRestoreState, which either starts a restore or shows a spinner. Each status change is
 * posted to the UI thread as a ProgressUpdateTask, which rewrites one row and then checks whether
 * all three classes have reached state 4 or more. If they have, AutoRestoreUiUpdater swaps the
 * cancel button for done or more-details buttons. actionLayout is shared by all view helpers and
 * is cleared by resetUi, after which progress updates stop.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.customViews.FontTextView
import com.bridato.syncdrive.android.ui.gui.widget.RestoreActionView
import com.bridato.syncdrive.android.ui.gui.widget.UploadDownloadProgressView
import com.minonia.android.features.restore.RestoreRequest
import com.minonia.android.features.restore.RestoreTimeRangeType
import com.minonia.android.notifications.NotificationController
import com.minonia.android.restore.AutoRestoreService
import com.minonia.android.restore.RestoreStatusListener
import com.tracfone.simple.cloud.R
import java.util.ArrayList
import java.util.Calendar

open class AutoRestoreActionFragment : RestoreActionFragment(), RestoreStatusListener {

    /**
     * Root of the progress UI, set in onCreateView and nulled by resetUi; while it is null,
     * updates are ignored and setButtonVisible must not be called.
     */
    private var actionLayout: RelativeLayout? = null
    lateinit var notificationManager: NotificationController
    /**
     * Both lateinit services must be assigned before onCreateView, which already reads
     * autoRestoreService; reading either one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var autoRestoreService: AutoRestoreService

    /**
     * Holds the service and the fragment, so counts, resources and views are read when the task
     * runs on the UI thread, not when it is created.
     */
    class ProgressUpdateTask(private val autoRestoreService: AutoRestoreService,
                             private val fragment: AutoRestoreActionFragment,
                             private val dataClassType: Int,
                             private val statusIndex: Int,
                             private val progress: Int): Runnable {

        override fun run() {
            var stringId: Int
            var viewId: Int
            var contextString: String? = null
            var stateStrings: Array<String>? = null
            // Picks the row's string, view and first format argument: the contacts count for 0,
            // the start of a three-month range formatted as MM/dd/yyyy for 1, and the call counter
            // for 2, or "0" when there is no restore info.
            when(dataClassType) {
                0 -> {
                    stringId = R.string.auto_restore_status_text_contacts
                    viewId = R.id.auto_restore_contacts_progress_view
                    contextString = autoRestoreService.contactsRestoreCount.toString()
                }
                1 -> {
                    stringId = R.string.auto_restore_status_text_messages
                    viewId = R.id.auto_restore_messages_progress_view
                    val fromDate: Calendar = RestoreRequest.calculateRangeStart(RestoreTimeRangeType.THREE_MONTHS)
                    contextString = DateFormat.format("MM/dd/yyyy", fromDate.time).toString()
                }
                2 -> {
                    stringId = R.string.auto_restore_status_text_callshistory
                    viewId = R.id.auto_restore_call_logs_progress_view
                    contextString = if (autoRestoreService.restoreInfo != null) {
                        val counts = autoRestoreService.restoreInfo?.counters
                        counts!!.call.toString()
                    } else {
                        "0"
                    }
                }
                else -> {
                    // Unknown types return before onAllRestoreFinished, so they can never trigger
                    // the finished UI.
                    return
                }
            }

            // State labels load only while the fragment is attached; when it is detached the row
            // is left unchanged, but the finished check below still runs.
            val activity = fragment.activity
            if (activity != null) {
                val resources = activity.resources
                if (resources != null) {
                    stateStrings = resources.getStringArray(R.array.auto_restore_state_text_array)
                }
            }

            if (stateStrings != null) {
                // statusIndex indexes the label array directly, so state 1 on the contacts row
                // gives the contacts string filled with the contacts count and label 1.
                val text: String = fragment.getString(stringId, contextString, stateStrings[statusIndex])
                updateProgressView(fragment, viewId, progress, text)
            }
            onAllRestoreFinished(fragment)
        }
    }

    /**
     * Maps a raw state to a bar value: setDataClassProgress(1, 1) shows messages at 0, and
     * setDataClassProgress(1, 4) shows it at 100.
     */
    private fun setDataClassProgress(dataClassType: Int, statusIndex: Int) {
        // states from 4 on count as finished
        val progress = if (4 > statusIndex)
            0
        else
            100
        onAutoRestoreStatusChanged(dataClassType, statusIndex, progress)
    }

    /**
     * Hides more-details, both done buttons and cancel, then resets the service and drops
     * actionLayout; the hides must come first, because setButtonVisible dereferences actionLayout.
     */
    private fun resetUi() {
        setMoreDetailsVisible(false)
        setDoneButtonState(visible = false, asPrimary = true)
        setButtonVisible(R.id.auto_restore_cancel_button, false)
        autoRestoreService.reset()
        actionLayout = null
    }

    /**
     * Shared by done and cancel: the notification appears only when the service reports restore
     * data, and the host activity closes either way.
     */
    private fun finishRestore() {
        resetUi()
        if (autoRestoreService.isRestoreDataAvailable) {
            notificationManager.showNotification(6559520)
        }

        activity?.finish()
    }

    /**
     * Does nothing once actionLayout is gone.
     */
    private fun setProgressBarVisible(visible: Boolean) {
        val layout = actionLayout
        if (layout == null) {
            return
        }

        val progressBar = layout.findViewById<ProgressBar>(R.id.auto_restore_progress_bar)
        progressBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Click handling follows visibility: a shown button sends clicks to this fragment's onClick if
     * it is a View.OnClickListener, while a hidden one gets no listener. Requires actionLayout to
     * be set.
     */
    private fun setButtonVisible(buttonId: Int, visible: Boolean) {
        val button = actionLayout!!.findViewById<FontButtonView>(buttonId)
        button.setOnClickListener(if (visible) (this as? View.OnClickListener) else null)
        button.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * asPrimary chooses between two separate done buttons in the layout; only the chosen one is
     * changed.
     */
    private fun setDoneButtonState(visible: Boolean, asPrimary: Boolean) {
        val buttonId = if (asPrimary)
            R.id.auto_restore_done_button_as_primary
        else
            R.id.auto_restore_done_button
        setButtonVisible(buttonId, visible)
    }

    /**
     * Also toggles the secondary done button, so once details are shown the user sees the more
     * button, the details text and a non-primary done button together.
     */
    private fun setMoreDetailsVisible(visible: Boolean) {
        if (actionLayout == null || activity == null) {
            return
        }

        setButtonVisible(R.id.auto_restore_more_button, visible)
        val detailsView = actionLayout!!.findViewById<FontTextView>(R.id.auto_restore_more_details_text_view)
        detailsView.visibility = if (visible) View.VISIBLE else View.INVISIBLE

        setDoneButtonState(visible, false)
    }

    /**
     * This screen has no item selection; each call returns a new empty list.
     */
    override fun getSelectedItems(): ArrayList<DescriptionItem<*>> {
        return ArrayList()
    }

    /**
     * Contacts are always passed as false; messages and calls follow the checkboxes of
     * restoreActionView, and nothing starts while that view is null.
     */
    override fun startRestoreTask() {
        if (null == restoreActionView) {
            return
        }

        val contacts = false
        val restoreMessages = restoreActionView!!.isMessagesChecked
        val restoreCalls = restoreActionView!!.isCallsChecked
        autoRestoreService.startAutoRestore(contacts, true, restoreMessages, restoreCalls, isWifiSettingOn)
    }

    /**
     * Each status change becomes a ProgressUpdateTask run via runOnUiThread; nothing is posted
     * once actionLayout is cleared or the fragment is detached.
     */
    override fun onAutoRestoreStatusChanged(dataClassType: Int, statusIndex: Int, progress: Int) {
        if (actionLayout == null || activity == null) {
            return
        }

        requireActivity().runOnUiThread(
                ProgressUpdateTask(autoRestoreService, this, dataClassType, statusIndex, progress))
    }

    /**
     * No analytics are recorded while downloadDescriptionItemHolder is active; otherwise the
     * parent records them.
     */
    override fun recordRestoreAnalytics(activity: Activity) {
        if (downloadDescriptionItemHolder.isActive) {
            return
        }
        super.recordRestoreAnalytics(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK result for request 49182 unchecks calls and messages first, so startRestoreTask
        // then asks the service to restore neither. All other results go to the parent.
        if (49182 == requestCode && Activity.RESULT_OK != resultCode) {
            if (null != restoreActionView) {
                restoreActionView!!.setCallsSelected(false)
            }

            if (null != restoreActionView) {
                restoreActionView!!.setMessagesSelected(false)
            }

            startRestoreTask()
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Without a container no view is built and actionLayout stays null, so status updates are
        // ignored.
        if (null == container) {
            return null
        }

        val view = inflater.inflate(R.layout.auto_restore_action_fragment, null)
        restoreActionView = view.findViewById<View>(R.id.auto_restore_dummy_action_view) as RestoreActionView
        actionLayout = view.findViewById<View>(R.id.auto_restore_action_view) as RelativeLayout

        // Cancel is the only button shown at first; done and more appear later through
        // AutoRestoreUiUpdater.
        setButtonVisible(R.id.auto_restore_cancel_button, true)

        var progressView = actionLayout!!.findViewById<UploadDownloadProgressView>(R.id.auto_restore_contacts_progress_view)
        progressView.setIconResource(R.drawable.asset_dataclass_contacts_enabled)
        // Each row starts at state 1, which gives a bar of 0 and label 1 from the state array.
        setDataClassProgress(0, 1)
        progressView.visibility = View.VISIBLE

        progressView = actionLayout!!.findViewById(R.id.auto_restore_messages_progress_view)
        progressView.setIconResource(R.drawable.asset_dataclass_messages_enabled)
        setDataClassProgress(1, 1)
        progressView.visibility = View.VISIBLE

        progressView = actionLayout!!.findViewById(R.id.auto_restore_call_logs_progress_view)
        progressView.setIconResource(R.drawable.asset_dataclass_calls_enabled)
        setDataClassProgress(2, 1)
        progressView.visibility = View.VISIBLE

        // Registering before refreshRestoreState means any status change raised while the restore
        // starts reaches this fragment.
        autoRestoreService.setStatusListener(this)
        refreshRestoreState()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.auto_restore_done_button, R.id.auto_restore_done_button_as_primary -> {
                // Done and more both set the service to state 4 before leaving the progress
                // screen.
                autoRestoreService.setAutoRestoreState(4)
                finishRestore()
            }
            // More tells the host to switch to mode 2, when the host implements
            // RestoreModeListener, and does not finish the activity.
            R.id.auto_restore_more_button -> {
                autoRestoreService.setAutoRestoreState(4)
                resetUi()

                if (activity is RestoreActionFragment.RestoreModeListener) {
                    val listener : RestoreActionFragment.RestoreModeListener = activity as RestoreActionFragment.RestoreModeListener
                    listener.onRestoreModeChanged(2)
                }
            }
            // Cancel sets state 6 and stops the service before closing the screen.
            R.id.auto_restore_cancel_button -> {
                autoRestoreService.setAutoRestoreState(6)
                autoRestoreService.stopAutoRestore()
                finishRestore()
            }
            else -> {
                super.onClick(v)
            }
        }
    }

    override fun refreshRestoreView() {
    }

    override fun refresh() {
        startRestore()
    }

    /**
     * Re-reads the service: with no restoreSet or layout it only shows the spinner; otherwise it
     * redraws the three rows, copies the pending messages and calls flags into the checkboxes, and
     * then starts a restore.
     */
    fun refreshRestoreState() {
        if (restoreSet == null || null == actionLayout) {
            setProgressBarVisible(true)
            return
        }

        setProgressBarVisible(false);
        setDataClassProgress(0, autoRestoreService.getRestoreState(0))
        setDataClassProgress(1, autoRestoreService.getRestoreState(1))
        setDataClassProgress(2, autoRestoreService.getRestoreState(2))

        val restoreContacts = autoRestoreService.isRestorePending(0)
        val restoreMessages = autoRestoreService.isRestorePending(1)
        val restoreCalls = autoRestoreService.isRestorePending(2)
        deferredRoaming = restoreCalls

        if (null != restoreActionView) {
            restoreActionView!!.setCallsSelected(restoreCalls)
        }

        if (null != restoreActionView) {
            restoreActionView!!.setMessagesSelected(restoreMessages)
        }

        // If messages or calls are pending but the matching role check fails, nothing starts here.
        if (restoreMessages && !RestoreRoleChecker.checkSmsRoll(activity) ||
            restoreCalls && !RestoreRoleChecker.checkCallsRoll(activity)) {
            return
        }

        // Any pending class goes through startRestore; with none pending, startRestoreTask runs
        // with the checkboxes just set to false, so it requests neither messages nor calls.
        if (restoreContacts || restoreMessages || restoreCalls) {
            startRestore()
        } else {
            startRestoreTask()
        }
    }

    /**
     * An auth retry simply closes the host activity, if one is attached.
     */
    override fun showAuthRetryWarning() {
        activity?.finish()
    }

    override fun notifyRestoreListener() {
    }

    override fun inflateRestoreMenu(menu: Menu, inflater: MenuInflater) {
    }

    companion object {

        /**
         * Works for any viewId inside actionLayout and returns quietly after resetUi has cleared
         * the layout.
         */
        fun updateProgressView(fragment: AutoRestoreActionFragment, viewId: Int, progress: Int, text: String) {

            if (null == fragment.actionLayout) {
                return
            }

            val progressLayout = fragment.actionLayout!!.findViewById<UploadDownloadProgressView>(viewId)
            progressLayout.getProgressBar().progress = progress
            progressLayout.setStatusText(text)
        }

        /**
         * These wrappers give the Runnable classes access to the private button setters;
         * setCancelVisible and setDoneVisible rely on actionLayout being set.
         */
        fun setCancelVisible(fragment: AutoRestoreActionFragment, visible: Boolean) {
            fragment.setButtonVisible(R.id.auto_restore_cancel_button, visible)
        }

        fun setDoneVisible(fragment: AutoRestoreActionFragment,
                           visible: Boolean,
                           asPrimary: Boolean) {
            fragment.setDoneButtonState(visible, asPrimary)
        }

        fun setMoreVisible(fragment: AutoRestoreActionFragment, visible: Boolean) {
            fragment.setMoreDetailsVisible(visible)
        }

        /**
         * Finished means restoreSet exists and all three classes report state 4 or more; states 4,
         * 4, 3 stop at the call history check. Only then is AutoRestoreUiUpdater posted, and only
         * if an activity is attached.
         */
        fun onAllRestoreFinished(fragment: AutoRestoreActionFragment) {
            if (null == fragment.restoreSet) {
                return
            }

            if (4 > fragment.autoRestoreService.getRestoreState(0)) {
                return
            }

            if (4 > fragment.autoRestoreService.getRestoreState(1)) {
                return
            }

            if (4 > fragment.autoRestoreService.getRestoreState(2)) {
                return
            }

            val act = fragment.activity
            act?.runOnUiThread(AutoRestoreUiUpdater(fragment))
        }
    }
}
