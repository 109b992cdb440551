package com.minonia.android.share.options

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.toast.ToastMaker
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.util.EmptyHolder
import com.minonia.android.cloudshare.api2.ShareApi
import com.minonia.android.logging.Logger
import com.minonia.android.share.api.ShareOperations
import com.minonia.android.share.activity.ShareActivityBinder
import com.minonia.android.share.config.ShareConfigurationImpl
import com.minonia.android.share.sdk.model.ShareModelImpl
import com.minonia.android.share.sdk.util.ShareUtil
import com.tracfone.simple.cloud.R

/**
 * Routes shares to the share feature flow or the legacy helper, depending on config. It keeps the
 * last call's state for the dialog buttons.
 */
class ShareManager constructor(
    private val log: Logger,
    private val toastFactory: ToastMaker,
    private val apiConfigManager: ApiConfigManager,
    private val emptyHolder: EmptyHolder,
    private val preferenceEndPoint: PreferencesStore,
    private val shareModel: ShareModelImpl,
    private val shareOptionsHelper: ShareOptionsHelper,
    private val shareLaunchable: ShareActivityBinder,
    private val shareUtil: ShareUtil,
    private val cloudShareService: ShareApi,
    private val shareConfiguration: ShareConfigurationImpl
) : ShareOperations {

    /**
     * Set by createShare. launchShareSheet throws UninitializedPropertyAccessException if it runs
     * before createShare has set these fields.
     */
    lateinit var activity: Activity
    lateinit var shareLocationAlertDialog: AlertDialog
    lateinit var descriptionItemList: List<*>
    lateinit var listQueryDto: ListQueryDto

    override fun getDescriptionItems(): List<*> {
        return if (apiConfigManager.isShareFeatureEnabled()) {
            shareModel.getDescriptionItems()
        } else {
            shareOptionsHelper.selectedItems
        }
    }

    /**
     * Always create a private share for the print service. Never launches a share sheet.
     * */
    override fun createPrivateShare(descriptionItemList: List<*>): Any? {
        log.debug(TAG, "createPrivateShareForPrintService :  ${descriptionItemList.size}")
        val items = shareUtil.convertToShareItems(descriptionItemList)
        try {
            val privateShare = cloudShareService.createPrivateShare(items, shareConfiguration)
            privateShare?.let {
                // A null uid throws here. The catch below logs it and the method returns null.
                val uid = privateShare.uid!!
                // Returns only when getShare finds the share; otherwise execution falls through to
                // null.
                cloudShareService.getShare(uid, shareConfiguration)?.run {
                    return app.cloud.Share(shareUtil.createShareLinkMap(privateShare.resources, shareToken ?: return null) ?: return null)
                }
            }
        } catch (e: Exception) {
            // Every exception is logged and swallowed, so callers only see null.
            log.error(TAG, "Exception while creating private share $e")
        }
        return null
    }

    /**
     * CreateShare interrogates the descriptionItems and checks whether they are all
     * documents or music, which skip the LOCATION share warning. All others will
     * present the warning dialog to the user. If the user previously chose to
     * select "Don't Remind" this becomes skipped as well.
     *
     * @param descriptionItemList items that will be shared
     * @param query  Dto
     * @param isSyncIconDisplayed sync icon shown in library
     * @param isUpgradeIconDisplayed upgrade icon shown in library
     * @param favoritesOperation add or remove from favorites
     * @param emails email addresses
     * @return true if there was nothing to share or the share sheet flow handled the items, false otherwise.
     * @throws NullPointerException null pointer exceptions for descriptionItemList or listQueryDto
     */
    @Throws(NullPointerException::class)
    override fun createShare(
        activity: Activity,
        descriptionItemList: List<*>,
        query: Any,
        isSyncIconDisplayed: Boolean,
        isUpgradeIconDisplayed: Boolean,
        favoritesOperation: String?,
        emails: List<String>?
    ): Boolean {
        log.debug(TAG, "createShare() for items " + descriptionItemList.size)
        // Throws ClassCastException if query is not a ListQueryDto.
        val listQueryDto = query as ListQueryDto
        // Stored so the dialog buttons can launch the share sheet later with these same items.
        this.descriptionItemList = descriptionItemList
        this.activity = activity
        this.listQueryDto = listQueryDto
        shareModel.updateDescriptionItems(descriptionItemList, listQueryDto)
        shareModel.setSelectedEmails(emails)
        // An empty selection counts as handled: a toast is shown and true is returned.
        if (shareModel.getItemCount() < 1) {
            log.debug(TAG, "createShare : No items to share")
            toastFactory.makeToastResource(R.string.share_no_items, Toast.LENGTH_SHORT).show()
            return true
        }
        when {
            apiConfigManager.isShareFeatureEnabled() -> {
                // Items other than documents and music trigger the share location warning
                val warnDescriptionItems =
                    descriptionItemList.any { it !is DocumentDescriptionItem && it !is SongDescriptionItem && it !is SongGroupsDescriptionItem<*> }
                if (warnDescriptionItems) {
                    if (!preferenceEndPoint.getBoolean("dont_warn_share_location")) {
                        // Ignores a second call while the dialog is showing, so dialogs never
                        // stack.
                        if (::shareLocationAlertDialog.isInitialized) {
                            if (shareLocationAlertDialog.isShowing) {
                                return true
                            }
                        }
                        val shareDialogBuilder = AlertDialog.Builder(activity, R.style.shareDialog)
                        val shareDialogView =
                            activity.layoutInflater.inflate(R.layout.share_location_notify_dialog, null)
                        // Not cancelable, so the user must press one of the three buttons, and
                        // each one dismisses the dialog.
                        shareDialogBuilder.setCancelable(false)
                        shareDialogBuilder.setView(shareDialogView)
                        val noCancelButton = shareDialogView.findViewById<View>(R.id.no_cancel_button) as FontButtonView
                        val yesRemindButton = shareDialogView.findViewById<View>(R.id.yes_remind_button) as FontButtonView
                        val doNotRemindButton = shareDialogView.findViewById<View>(R.id.yes_dnt_remind_button) as FontButtonView
                        shareLocationAlertDialog = shareDialogBuilder.create()
                        shareLocationAlertDialog.show()
                        noCancelButton.setOnClickListener(CancelClickListener(this))
                        yesRemindButton.setOnClickListener(RemindClickListener(this))
                        doNotRemindButton.setOnClickListener(DontRemindClickListener(this))
                    } else {
                        launchShareSheet()
                    }
                } else {
                    launchShareSheet()
                }
                // Always true on this path, even while the dialog is still waiting for a choice.
                return true
            }
            // The helper's own result is not used, and this branch returns false.
            apiConfigManager.isLegacyShareEnabled() -> {
                shareOptionsHelper.shareItems(activity, descriptionItemList as MutableList<DescriptionItem<*>?>, listQueryDto, isSyncIconDisplayed, isUpgradeIconDisplayed, favoritesOperation, emails)
            }
        }
        // Reached when the legacy path ran or when neither share option is enabled.
        return false
    }

    override fun getQueryDto(): Any {
        return if (apiConfigManager.isShareFeatureEnabled()) {
            shareModel.getQueryDto()
        } else {
            shareOptionsHelper.queryDto
        }
    }

    override fun shareItems(
        activity: Activity,
        descriptionItemList: List<*>,
        query: Any,
        isSyncIconDisplayed: Boolean,
        isUpgradeIconDisplayed: Boolean,
        favoritesOperation: String?
    ): Boolean {
        // Same as createShare, with no emails.
        return createShare(activity, descriptionItemList, query, isSyncIconDisplayed, isUpgradeIconDisplayed, favoritesOperation, null)
    }

    fun dismissShareLocationDialog() {
        // Throws if no dialog has ever been created, because the field is lateinit.
        if (shareLocationAlertDialog.isShowing) {
            shareLocationAlertDialog.dismiss()
        }
    }

    fun launchShareSheet() {
        log.debug(TAG, "launchShareSheet")
        // Reapplies the items from the latest createShare call, since this may run later from a
        // dialog button.
        shareModel.updateDescriptionItems(descriptionItemList, listQueryDto)
        shareLaunchable.bindActivity(activity)
    }

    fun setDontWarnShareLocation(dontWarn: Boolean) {
        // Same key that createShare reads, so both must stay in sync.
        preferenceEndPoint.putBoolean("dont_warn_share_location", dontWarn)
    }

    companion object {
        private val TAG = ShareManager::class.java.simpleName
    }
}
