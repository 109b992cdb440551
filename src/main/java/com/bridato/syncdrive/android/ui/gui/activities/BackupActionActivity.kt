/*
 * Shows a backup screen for one kind of data, picked by the "adapter_type" intent extra, and lets
 * the user switch auto backup for that kind on or off. In contacts-only mode, for any type except
 * CONTACTS, onCreate shows a promo card and a manage-storage button, and no item views are built.
 * Otherwise buildItemViews fills the container, and BackupFilesCheckTask calls loadBackupInfo
 * behind a cancelable progress dialog. It then passes the result to updateBackupSummaries, which
 * writes counts and sizes into the views that buildItemViews saved. Checkbox clicks and permission
 * results both write "1" or "0" to sync keys through SyncSettingsManager.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache
import com.bridato.syncdrive.android.model.intent.PermissionGate
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper
import com.bridato.syncdrive.android.model.util.AsyncTask
import com.bridato.syncdrive.android.model.util.ByteSizeFormatter
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.BackupSyncController
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper
import com.minonia.android.analytics.AbTestService
import com.minonia.android.analytics.api.abtesting.AbAttribute
import com.minonia.android.analytics.api.abtesting.AbScreen
import com.minonia.android.logging.Logger
import com.minonia.promo.card.api.Screens
import com.tracfone.simple.cloud.R
import app.platform.tools.android.compat.LooperUtils
import java.util.Locale
import javax.inject.Inject

/**
 * Also handles clicks for the auto-backup checkboxes and the manage-storage button. Both are
 * routed through onClick by view id.
 */
class BackupActionActivity : BaseActivity(), View.OnClickListener {
    /**
     * Count and size views of the first item view. These are reassigned each time buildItemViews
     * runs, so they always point at the views currently in the layout.
     */
    private var summaryView: TextView? = null
    private var sizeView: TextView? = null
    /**
     * Count and size views of the second, video item view. buildItemViews sets them only for
     * GALLERY.
     */
    private var videoSummaryView: TextView? = null
    private var videoSizeView: TextView? = null
    /**
     * Created in onCreate in the non-promo path. It is nulled when the task finishes or when the
     * user cancels.
     */
    private var progressDialog: Dialog? = null
    /**
     * For non-GALLERY types this holds the summary of the single type. For GALLERY it holds the
     * photo half, and videoInfo holds the video half.
     */
    private var pictureInfo: BackupSummary? = null
    private var videoInfo: BackupSummary? = null
    /**
     * Scratch output of updateSummaryText, read right after by updateBackupSummaries.
     */
    private var summaryText: String? = null
    private var sizeText: String? = null
    /**
     * Passed back into showAlertDialog on each contacts toggle, so the helper receives the dialog
     * it returned the previous time.
     */
    private var alertDialogHolder: CustomAlertDialog? = null
    /**
     * The most recently clicked checkbox. onRequestPermissionsResult sets its checked state to the
     * grant outcome.
     */
    private var autoCheckBox: CheckBox? = null
    private var promoCardContainer: PromoCardContainer? = null

    /**
     * Read once from the intent in onCreate. Every when-branch in the class compares against it by
     * exact string, except loadBackupInfo, which ignores case for GALLERY.
     */
    private var adapterType: String? = null

    @Inject
    lateinit var syncConfigurationPrefHelper: SyncSettingsManager

    @Inject
    lateinit var detailCache: DetailCache

    @Inject
    lateinit var converter: ConverterUtil

    @Inject
    lateinit var syncStateHelper: SyncState

    @Inject
    lateinit var syncAllNowMenuHelper: BackupSyncController

    @Inject
    lateinit var looperUtils: LooperUtils

    @Inject
    lateinit var activityLauncher: ActivityLauncher

    @Inject
    lateinit var abTesting: AbTestService

    @Inject
    lateinit var queryLogicHelper: QueryLogicHelper

    @Inject
    lateinit var permissionGate: PermissionGate

    @Inject
    lateinit var fragmentMenuHelper: ContextMenuHelper

    /**
     * Set in onCreate before the first buildItemViews call. buildItemViews would throw if it ran
     * earlier.
     */
    private lateinit var inflater: LayoutInflater

    /**
     * Lays out the card for the given promo screen id. The card is shown separately by
     * showPromoCard on the container in onStart.
     */
    private fun showPromoCard(screen: String) {
        promoCardContainer?.layoutCard(true, screen, false)
    }

    /**
     * Routes clicks for two view ids: a checkbox with id backup_action_auto_check, and the
     * manage-storage button. Any other id is ignored.
     */
    public override fun onClick(v: View) {
        if (v.id == R.id.backup_action_auto_check) {
            // Kept so that a later permission result can un-check this box when permissions are
            // denied.
            autoCheckBox = v as CheckBox
            // Example: a photos box ticked on gives isChecked true, and "photos.sync" is saved as
            // "1".
            val isChecked = autoCheckBox?.isChecked ?: false
            // A null adapterType, or a type with no branch here such as PASSWORD_MANAGER, saves
            // nothing.
            adapterType?.let { type ->
                when (type) {
                    "SONG" -> {
                        syncConfigurationPrefHelper.saveSetting(
                            "music.sync",
                            if (!isChecked) {
                                "0"
                            } else {
                                "1"
                            }
                        )
                    }
                    "MOVIE" -> {
                        syncConfigurationPrefHelper.saveSetting(
                            "videos.sync",
                            if (!isChecked) {
                                "0"
                            } else {
                                "1"
                            }
                        )
                    }
                    "PICTURE" -> {
                        syncConfigurationPrefHelper.saveSetting(
                            "photos.sync",
                            if (!isChecked) {
                                "0"
                            } else {
                                "1"
                            }
                        )
                    }
                    "CONTACTS" -> {
                        // Turning contacts on writes "1" only when checkContactsPermission returns
                        // true. On false nothing is saved here, and onRequestPermissionsResult
                        // with request code 2 is what writes "contacts.sync" from the grant
                        // outcome. Turning it off always writes "0".
                        if (isChecked) {
                            // The alert is shown only when the base utils ask for it and the
                            // R.bool.contacts resource is false.
                            if (mBaseActivityUtils.shouldShowContactsAlert() && resources.getBoolean(R.bool.contacts).not()) {
                                alertDialogHolder = nabUiUtils.showAlertDialog(this, alertDialogHolder)
                            }
                            if (mPermissionManager.checkContactsPermission(this)) {
                                syncConfigurationPrefHelper
                                    .saveSetting(
                                        "contacts.sync",
                                        "1"
                                    )
                            }
                        } else {
                            syncConfigurationPrefHelper
                                .saveSetting(
                                    "contacts.sync",
                                    "0"
                                )
                        }
                    }
                    "MESSAGES" -> {
                        // Same pattern as contacts: "1" is saved only if the messages permission
                        // check passes now. Otherwise request code 4 in onRequestPermissionsResult
                        // saves the value.
                        if (isChecked) {
                            if (mPermissionManager.checkMessagesPermission(this)) {
                                syncConfigurationPrefHelper
                                    .saveSetting(
                                        "messages.sync",
                                        "1"
                                    )
                            }
                        } else {
                            syncConfigurationPrefHelper
                                .saveSetting(
                                    "messages.sync",
                                    "0"
                                )
                        }
                    }
                    "GALLERY" -> {
                        // Gallery screens have two checkboxes sharing this listener.
                        // buildItemViews tags the video one "MOVIE", so that tag selects
                        // "videos.sync". An untagged box, the photo one, writes "photos.sync".
                        val tag = v.tag as String?
                        if (tag != null && tag.equals("MOVIE", ignoreCase = true)) {
                            syncConfigurationPrefHelper.saveSetting(
                                "videos.sync",
                                if (!isChecked) {
                                    "0"
                                } else {
                                    "1"
                                }
                            )
                        } else {
                            syncConfigurationPrefHelper.saveSetting(
                                "photos.sync",
                                if (!isChecked) {
                                    "0"
                                } else {
                                    "1"
                                }
                            )
                        }
                    }
                    "DOCUMENT" -> {
                        syncConfigurationPrefHelper.saveSetting(
                            "document.sync",
                            if (!isChecked) {
                                "0"
                            } else {
                                "1"
                            }
                        )
                    }
                    "CALL_LOGS" -> {
                        // Call logs follow the contacts pattern, with request code 7 writing
                        // "calllogs.sync" after a permission prompt.
                        if (isChecked) {
                            if (mPermissionManager.checkCallLogsPermission(this)) {
                                syncConfigurationPrefHelper
                                    .saveSetting(
                                        "calllogs.sync",
                                        "1"
                                    )
                            }
                        } else {
                            syncConfigurationPrefHelper
                                .saveSetting(
                                    "calllogs.sync",
                                    "0"
                                )
                        }
                    }
                }
            }
        } else if (v.id == R.id.manage_storage) {
            // Builds the analytics attributes for the manage-storage tap. For GALLERY, BUTTON_TEXT
            // is the A/B-tested label. For every other type, including null, it is "default".
            val map = ArrayMap<String, String>()
            adapterType?.let { type ->
                when (type) {
                    "SONG" -> map.put(
                        "Screen",
                        getString(R.string.screen_music)
                    )
                    "MESSAGES" -> map.put(
                        "Screen",
                        getString(R.string.screen_messages)
                    )
                    "GALLERY" -> {
                        map.put(
                            "Screen",
                            getString(R.string.screen_photos_and_videos)
                        )
                        // The same A/B lookup onCreate uses for the button label, so the tagged
                        // text matches what was shown. The upgrade string is the fallback value.
                        val buttonText =
                            abTesting.getAttributeValue(
                                AbScreen.PHOTOS_VIDEOS_PROMO,
                                AbAttribute.BUTTON_TEXT,
                                getString(R.string.screen_title_upgrade)
                            )
                        map.put(AbAttribute.BUTTON_TEXT.attribute, buttonText)
                    }
                    "DOCUMENT" -> map.put(
                        "Screen",
                        getString(R.string.screen_documents)
                    )
                    "CALL_LOGS" -> map.put(
                        "Screen",
                        getString(R.string.screen_calls)
                    )
                    "PASSWORD_MANAGER" -> map.put(
                        "Screen",
                        getString(R.string.screen_passwords)
                    )
                    else -> {
                    }
                }
            }
            // Example: adapterType "SONG" gives {"Screen" to the music screen string, BUTTON_TEXT
            // to "default"}. CONTACTS has no branch above, so its map holds only the button text.
            if ("GALLERY" != adapterType) {
                map.put(AbAttribute.BUTTON_TEXT.attribute, "default")
            }
            analytics.tagEvent(R.string.event_contacts_only_manage_storage_btn, map)
            // Opens quota management after the event is tagged. This runs for every type.
            activityLauncher.launchQuotaManagementActivity(this, false)
        }
    }

    /**
     * In the non-promo layout, views are rebuilt for the new orientation and the saved summaries
     * are written into the fresh views. Nothing is reapplied when pictureInfo is null. For
     * GALLERY, updateBackupSummaries reads videoInfo from its field, so passing pictureInfo alone
     * also restores the video row.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!shouldShowPromoCard()) {
            buildItemViews()
            pictureInfo?.let(::updateBackupSummaries)
        }
        superOnConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class has set exited, setup stops before any layout is set, so none of the
        // later steps run.
        if (exited) {
            return
        }
        setContentView(R.layout.backup_action)
        // Must precede buildItemViews in the else branch, which inflates item views with it.
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        adapterType = intent.getStringExtra("adapter_type")

        if (mApiConfigManager.isTablet) {
            removeActionbarUnderLine(true)
        }
        // Promo mode and summary mode are exclusive. Promo mode only reveals the button and card,
        // and skips views, dialog and task.
        if (shouldShowPromoCard()) {
            val manageStorage = findViewById<View>(R.id.manage_storage) as Button
            promoCardContainer = findViewById<View>(R.id.promo_card_layout) as PromoCardContainer?
            if ("GALLERY" == adapterType) {
                // The A/B screen is tracked only for GALLERY. Other types keep the button's layout
                // text.
                abTesting.trackScreen(AbScreen.PHOTOS_VIDEOS_PROMO)
                val buttonText = abTesting.getAttributeValue(
                    AbScreen.PHOTOS_VIDEOS_PROMO,
                    AbAttribute.BUTTON_TEXT,
                    getString(R.string.screen_title_upgrade)
                )
                manageStorage.text = buttonText
            }
            manageStorage.visibility = View.VISIBLE
            promoCardContainer?.visibility = View.VISIBLE
            // The manage-storage listener is attached only here, so onClick's manage_storage
            // branch is reachable only in promo mode.
            manageStorage.setOnClickListener(this)
        } else {
            buildItemViews()

            // Created here but shown only if the task below is started. On cancel,
            // BackupCancelListener clears state and finishes the activity.
            progressDialog =
                dialogFactory.createCancelableProgressDialog(this,
                    false,
                    null,
                    BackupCancelListener())

            // The load runs when the auto-backup toggle is enabled or the query helper does not
            // skip this type. If neither holds, the summary views keep their layout text and no
            // dialog appears.
            if (mApiConfigManager.isAutoBackupToggleEnabled() || !queryLogicHelper.shouldSkipQuery(adapterType)) {
                val filesCheckTask =
                    BackupFilesCheckTask(
                        this,
                        log,
                        looperUtils)
                // The dialog is shown before execute, so onPostExecute always finds it set unless
                // the user cancelled first.
                dialogFactory.showDialog(this, progressDialog)
                filesCheckTask.execute()
            }
        }
        // Sets the title after buildItemViews, so for these types this title replaces the one
        // buildItemViews set. CONTACTS, PICTURE and MOVIE keep the buildItemViews title and only
        // log here.
        when (adapterType) {
            "SONG" -> {
                setActionBarTitle(R.string.screen_title_music)
                enableNavigationDrawer(R.string.home_btn_music)
            }
            "CALL_LOGS" -> setActionBarTitle(R.string.items_screen_call_logs_title)
            "MESSAGES" -> setActionBarTitle(R.string.items_screen_messages_title)
            "GALLERY" -> {
                setActionBarTitle(R.string.screen_title_gallery)
                enableNavigationDrawer(R.string.home_btn_gallery)
            }
            "DOCUMENT" -> {
                setActionBarTitle(R.string.screen_title_documents)
                enableNavigationDrawer(R.string.home_btn_documents)
            }
            "PASSWORD_MANAGER" -> {
                setActionBarTitle(R.string.screen_title_password_manager)
                enableNavigationDrawer(R.string.home_btn_password_manager)
            }
            else -> log.d("BackupActionActivity", "not supported: %s", adapterType)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val mi = getSupportMenuInflater()
        mi.inflate(R.menu.repos_options_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        promoCardContainer = null
    }

    override fun onPause() {
        super.onPause()
        analyticsSessionStop()
    }

    /**
     * Hides the search item when permissionGate.canRequest returns false. All other items from
     * repos_options_menu stay as the base class leaves them.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Fails early if the sync menu helper was not injected
        requireNotNull(syncAllNowMenuHelper)
        if (!permissionGate.canRequest()) {
            fragmentMenuHelper.hideItem(
                menu,
                R.id.search
            )
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        // The manager is given the raw result first. isChecked is then true only if allGranted
        // accepts every entry in grantResults.
        mPermissionManager.onSyncPermissionResult(requestCode, grantResults)
        val isChecked = mPermissionManager.allGranted(grantResults)
        // Reflects the outcome on the last clicked checkbox. It is a no-op when no checkbox has
        // been clicked since creation.
        autoCheckBox?.isChecked = isChecked

        // Each request code maps to one sync key, 2 to contacts, 4 to messages and 7 to call logs.
        // Other codes only update the checkbox.
        when (requestCode) {
            2 -> {
                syncConfigurationPrefHelper
                    .saveSetting(
                        "contacts.sync",
                        if (!isChecked) {
                            "0"
                        } else {
                            "1"
                        }
                    )
            }
            4 -> {
                syncConfigurationPrefHelper
                    .saveSetting(
                        "messages.sync",
                        if (!isChecked) {
                            "0"
                        } else {
                            "1"
                        }
                    )
            }
            7 -> {
                syncConfigurationPrefHelper
                    .saveSetting(
                        "calllogs.sync",
                        if (!isChecked) {
                            "0"
                        } else {
                            "1"
                        }
                    )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsSessionStart()

        // Screen tags differ by mode: contacts-only mode uses the plain screen names, otherwise
        // the call-to-action variants. PICTURE and MOVIE tag nothing in both. MESSAGES, CALL_LOGS
        // and PASSWORD_MANAGER have no branch, so nothing is tagged for them.
        if (mApiConfigManager.isContactsOnly()) {
            adapterType?.let { type ->
                when (type) {
                    "CONTACTS" -> analytics.tagScreen(R.string.screen_connections_contacts)
                    "PICTURE" -> {
                    }
                    "MOVIE" -> {
                    }
                    "SONG" -> analytics.tagScreen(R.string.screen_music)
                    "DOCUMENT" -> analytics.tagScreen(R.string.screen_documents)
                    "GALLERY" -> analytics.tagScreen(R.string.screen_photos_and_videos)
                }
            }
        } else {
            adapterType?.let { type ->
                when (type) {
                    "CONTACTS" -> analytics.tagScreen(R.string.screen_contacts_cta)
                    "PICTURE" -> {
                    }
                    "MOVIE" -> {
                    }
                    "SONG" -> analytics.tagScreen(R.string.screen_music_cta)
                    "DOCUMENT" -> analytics.tagScreen(R.string.screen_documents_cta)
                    "GALLERY" -> analytics.tagScreen(R.string.screen_gallery_cta)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Same condition as onCreate, so the card is laid out only when onCreate took the promo
        // path and set promoCardContainer. Each supported type maps to its own promo screen id.
        if (shouldShowPromoCard()) {
            when (adapterType) {
                "MESSAGES" -> showPromoCard(Screens.PROMO_CARD_MESSAGES_SCREEN.value)
                "GALLERY" -> showPromoCard(Screens.PROMO_CARD_PHOTOS_VIDEOS_SCREEN.value)
                "DOCUMENT" -> showPromoCard(Screens.PROMO_CARD_DOCS_SCREEN.value)
                "CALL_LOGS" -> showPromoCard(Screens.PROMO_CARD_CALL_LOGS_SCREEN.value)
                "SONG" -> showPromoCard(Screens.PROMO_CARD_MUSIC_SCREEN.value)
                "PASSWORD_MANAGER" -> showPromoCard(Screens.PROMO_CARD_PASSWORD_MANAGER_SCREEN.value)
                else -> log.d(
                    "BackupActionActivity",
                    " setUpPromoCardScreensForContactsOnly not supported: ".plus(adapterType)
                )
            }
            // Runs even after the else branch logs an unsupported type, so the container is shown
            // without a fresh layoutCard call.
            promoCardContainer?.showPromoCard()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with showPromoCard in onStart. The safe call makes this a no-op outside promo
        // mode.
        promoCardContainer?.hideCard()
    }

    /**
     * One item count plus its byte size, already formatted by ConverterUtil.
     */
    class BackupSummary(val numberOfItems: Int, val sizeOfItems: ByteSizeFormatter)

    /**
     * Called from BackupFilesCheckTask.doInBackground. It reads cached details and fills
     * pictureInfo, and videoInfo too for GALLERY. A null lookup logs and leaves the field as it
     * was, which is null on a first run.
     */
    fun loadBackupInfo() {
        if ("GALLERY".equals(adapterType, ignoreCase = true)) {
            // Gallery is split into two lookups, "PICTURE" for the first row and "MOVIE" for the
            // second. pageCount becomes the item count and pageSize the formatted size.
            var details = detailCache.fetchDetails("PICTURE")
            details?.let {
                pictureInfo = BackupSummary(it.pageCount, converter.formatByteSize(it.pageSize))
            } ?: run {
                log.d(
                    "BackupActionActivity",
                    "info is null, adapterType: %s",
                    "PICTURE"
                )
            }

            details = detailCache.fetchDetails("MOVIE")
            details?.let {
                videoInfo = BackupSummary(it.pageCount, converter.formatByteSize(it.pageSize))
            } ?: run {
                log.d(
                    "BackupActionActivity",
                    "info is null, adapterType: %s",
                    "MOVIE"
                )
            }
        } else {
            // Any other type is looked up under its own name, and the result is stored in
            // pictureInfo even when the type is not pictures.
            val details = detailCache.fetchDetails(adapterType)
            details?.let {
                pictureInfo = BackupSummary(it.pageCount, converter.formatByteSize(it.pageSize))
            } ?: run {
                log.d(
                    "BackupActionActivity",
                    "info is null, adapterType: %s",
                    adapterType
                )
            }
        }
    }

    /**
     * Combines two plural strings around a space. Example: 3 items gives
     * getQuantityString(pluralsId, 3, 3) followed by the not-backed-up plural chosen for 3 with an
     * empty argument. The size string is upper-cased in the default locale.
     */
    fun updateSummaryText(pluralsId: Int, info: BackupSummary) {
        summaryText = resources.getQuantityString(pluralsId, info.numberOfItems, info.numberOfItems) +
                " " +
                resources.getQuantityString(
                    R.plurals.backup_action_not_backed_up, info.numberOfItems, ""
                )
        sizeText = getString(R.string.backup_action_items_size, info.sizeOfItems.toString())
            .uppercase(Locale.getDefault())
    }

    /**
     * Clears and refills backup_action_view_container, so calling it again on a configuration
     * change replaces the views instead of adding more. It also stores summaryView and sizeView
     * for updateBackupSummaries.
     */
    fun buildItemViews() {
        val container = findViewById<View>(R.id.backup_action_view_container) as LinearLayout

        container.removeAllViews()
        container.orientation = LinearLayout.VERTICAL
        val orientation = resources.configuration.orientation
        var backupActionView: BackupActionView
        // GALLERY uses the gallery item layout for both rows. Every other type uses the plain item
        // layout.
        if ("GALLERY" == adapterType) {
            backupActionView = inflater.inflate(
                R.layout.backup_action_view_item_gallery,
                null
            ) as BackupActionView
        } else {
            backupActionView = inflater.inflate(
                R.layout.backup_action_view_item,
                null
            ) as BackupActionView
        }

        // In landscape the container becomes horizontal with weightSum 2 and this item gets weight
        // 1. A single item then takes half the width, and in GALLERY the video item takes the
        // other half.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            container.orientation = LinearLayout.HORIZONTAL
            container.weightSum = 2f
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.weight = 1f
            backupActionView.layoutParams = layoutParams
        }
        backupActionView.setContentGravity(Gravity.CENTER_VERTICAL)
        container.addView(backupActionView)

        summaryView = backupActionView.getItemsCount()
        sizeView = backupActionView.getItemsSize()
        val messagesInfo = backupActionView.getMessageInfo()
        // Size is hidden for contacts, messages and call logs, and updateBackupSummaries never
        // writes sizeView for those types.
        if ("CONTACTS" == adapterType || "MESSAGES" == adapterType || "CALL_LOGS" == adapterType) {
            sizeView?.visibility = View.GONE
        }

        val itemTypeIcon = backupActionView.getItemTypeIcon()
        val actionInfo = backupActionView.getInfoText()
        val dataClassBackup = backupActionView.getAutoCheck()

        // Every type's checkbox goes to onClick. There the id backup_action_auto_check and
        // adapterType decide which key is written.
        dataClassBackup.setOnClickListener(this)
        // With the toggle disabled the checkbox is hidden but still has its listener and checked
        // state.
        if (mApiConfigManager.isAutoBackupToggleEnabled().not()) {
            dataClassBackup.visibility = View.GONE
        }
        when (adapterType) {
            "PICTURE" -> {
                dataClassBackup.setText(R.string.backup_action_auto_check_photos)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_photos)
                actionInfo.setText(R.string.backup_action_info_photos)
                setActionBarTitle(R.string.screen_title_pictures)
                // The initial checked state mirrors the stored sync setting, so the box matches
                // what onClick last saved.
                dataClassBackup.isChecked = syncConfigurationPrefHelper
                    .isSettingEnabled("photos.sync")
            }
            "MOVIE" -> {
                dataClassBackup.setText(R.string.backup_action_auto_check_videos)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_videos)
                actionInfo.setText(R.string.backup_action_info_videos)
                setActionBarTitle(R.string.screen_title_videos)
                dataClassBackup.isChecked = syncConfigurationPrefHelper
                    .isSettingEnabled("videos.sync")
            }
            "SONG" -> {
                dataClassBackup.setText(R.string.backup_action_auto_check_music)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_music)
                actionInfo.setText(R.string.backup_action_info_music)
                setActionBarTitle(R.string.screen_title_music)
                dataClassBackup.isChecked = syncConfigurationPrefHelper
                    .isSettingEnabled("music.sync")
            }
            "MESSAGES" -> {
                dataClassBackup.setText(R.string.backup_action_auto_check_messages)
                messagesInfo.visibility = View.VISIBLE
                messagesInfo.setText(getString(R.string.backup_action_messages_info))
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_messages)
                actionInfo.setText(R.string.backup_action_info_messages)
                setActionBarTitle(R.string.items_screen_messages_title)
                dataClassBackup.isChecked = syncConfigurationPrefHelper
                    .isSettingEnabled("messages.sync")
            }
            "CONTACTS" -> {
                dataClassBackup.setText(R.string.backup_action_auto_check_contacts)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_contacts)
                actionInfo.setText(R.string.backup_action_info_contacts)
                setActionBarTitle(R.string.screen_title_contacts_call_to_action)
                dataClassBackup.isChecked = syncConfigurationPrefHelper
                    .isSettingEnabled("contacts.sync")
            }
            "DOCUMENT" -> {
                dataClassBackup.setText(R.string.backup_action_auto_check_docs)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_documents)
                actionInfo.setText(R.string.backup_action_info_docs)
                setActionBarTitle(R.string.screen_title_documents)
                dataClassBackup.isChecked = syncConfigurationPrefHelper
                    .isSettingEnabled("document.sync")
            }
            "GALLERY" -> {
                dataClassBackup.setText(R.string.backup_action_auto_check_photos)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_photos)
                actionInfo.setText(R.string.backup_action_info_photos)
                setActionBarTitle(R.string.screen_title_gallery)
                // The first gallery row stands for photos and reads "photos.sync". The second row,
                // built below, reads "videos.sync".
                dataClassBackup.isChecked = syncConfigurationPrefHelper
                    .isSettingEnabled("photos.sync")

                val backupActionViewVideo = inflater
                    .inflate(
                        R.layout.backup_action_view_item_gallery,
                        null
                    ) as BackupActionView
                // Added after the photo row, so the video row comes second.
                container.addView(backupActionViewVideo)

                videoSummaryView = backupActionViewVideo.getItemsCount()
                videoSizeView = backupActionViewVideo.getItemsSize()
                if ("CONTACTS" == adapterType || "MESSAGES" == adapterType || "CALL_LOGS" == adapterType) {
                    sizeView?.visibility = View.GONE
                }
                val videoIcon = backupActionViewVideo.getItemTypeIcon()
                val videoInfoText = backupActionViewVideo.getInfoText()
                val videoBackup = backupActionViewVideo.getAutoCheck()

                // This tag is how onClick's GALLERY branch tells the video checkbox from the photo
                // one.
                videoBackup.tag = "MOVIE"
                videoBackup.setOnClickListener(this)
                // In landscape the separator becomes a 1-pixel-wide vertical line with 10-pixel
                // top and bottom margins, and the video row takes weight 1 next to the photo row.
                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    val verticalLayoutParams = LinearLayout.LayoutParams(
                        1,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    verticalLayoutParams.setMargins(0, 10, 0, 10)

                    backupActionViewVideo.setContentOrientation(LinearLayout.HORIZONTAL)
                    backupActionViewVideo.getSeparator().layoutParams = verticalLayoutParams
                    val horizontalLayoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    horizontalLayoutParams.weight = 1f
                    backupActionViewVideo.layoutParams = horizontalLayoutParams
                    backupActionViewVideo.setContentGravity(Gravity.CENTER_VERTICAL)
                }

                // The separator is shown in both orientations. Only its shape changes in
                // landscape.
                backupActionViewVideo.getSeparator().visibility = View.VISIBLE
                videoBackup.setText(R.string.backup_action_auto_check_videos)
                videoIcon.setImageResource(R.drawable.asset_emptystate_videos)
                videoInfoText.setText(R.string.backup_action_info_videos)
                videoBackup.isChecked =
                    syncConfigurationPrefHelper.isSettingEnabled("videos.sync")
                if (mApiConfigManager.isAutoBackupToggleEnabled().not()) {
                    videoBackup.visibility = View.GONE
                }
            }
            "CALL_LOGS" -> {
                dataClassBackup.setText(R.string.backup_action_auto_check_calllogs)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_calls)
                actionInfo.setText(R.string.backup_action_info_calllogs)
                setActionBarTitle(R.string.items_screen_call_logs_title)
                dataClassBackup.isChecked =
                    syncConfigurationPrefHelper.isSettingEnabled("calllogs.sync")
            }
            else -> log.d("BackupActionActivity", "not supported: %s", adapterType)
        }
    }

    /**
     * True only in contacts-only mode for a type other than CONTACTS. Example: contacts-only with
     * "GALLERY" gives true. A non-contacts-only config gives false for any type.
     */
    fun shouldShowPromoCard(): Boolean {
        return mApiConfigManager.isContactsOnly() &&
                "CONTACTS" != adapterType
    }

    /**
     * For single-type screens, info picks the plural set by type and fills summaryView. sizeView
     * is filled only for picture, movie, song and document. For GALLERY the rows come from the
     * pictureInfo and videoInfo fields, and info supplies only the photo row's quantity. At both
     * call sites info is pictureInfo.
     */
    fun updateBackupSummaries(info: BackupSummary) {
        if ("GALLERY" != adapterType) {
            // Types with no branch, such as PASSWORD_MANAGER, leave summaryText from any earlier
            // call, or null, which then goes into summaryView.
            adapterType?.let { type ->
                when (type) {
                    "PICTURE" -> updateSummaryText(R.plurals.backup_action_photo_to_backup, info)
                    "MOVIE" -> updateSummaryText(R.plurals.backup_action_video_to_backup, info)
                    "SONG" -> updateSummaryText(R.plurals.backup_action_song_to_backup, info)
                    "MESSAGES" -> updateSummaryText(R.plurals.backup_action_message_to_backup, info)
                    "CONTACTS" -> updateSummaryText(R.plurals.backup_action_contact_to_backup, info)
                    "DOCUMENT" -> updateSummaryText(R.plurals.backup_action_doc_to_backup, info)
                    "CALL_LOGS" -> updateSummaryText(R.plurals.backup_action_calllog_to_backup, info)
                }
            }
            summaryView?.text = summaryText

            if ("PICTURE" == adapterType ||
                "MOVIE" == adapterType ||
                "SONG" == adapterType ||
                "DOCUMENT" == adapterType) {
                sizeView?.text = sizeText
            }
        } else {
            // The photo row is filled only when pictureInfo is set, and the video row only when
            // videoInfo is set. Each row's text is built like updateSummaryText builds it.
            pictureInfo?.let { picture ->
                val pictureSummaryText = resources.getQuantityString(
                    R.plurals.backup_action_photo_to_backup, info.numberOfItems, picture.numberOfItems
                ) + " " +
                        resources.getQuantityString(
                            R.plurals.backup_action_not_backed_up, info.numberOfItems, ""
                        )
                val pictureSizeText =
                    getString(R.string.backup_action_items_size, picture.sizeOfItems.toString())
                        .uppercase(Locale.getDefault())
                summaryView?.text = pictureSummaryText
                sizeView?.text = pictureSizeText
            }

            videoInfo?.let { video ->
                val videoSummaryText = resources.getQuantityString(
                    R.plurals.backup_action_video_to_backup, video.numberOfItems, video.numberOfItems
                ) + " " +
                        resources.getQuantityString(
                            R.plurals.backup_action_not_backed_up, video.numberOfItems, ""
                        )

                val videoSizeText =
                    getString(R.string.backup_action_items_size, video.sizeOfItems.toString())
                        .uppercase(Locale.getDefault())
                videoSummaryView?.text = videoSummaryText
                videoSizeView?.text = videoSizeText
            }
        }
    }

    /**
     * Runs loadBackupInfo through the project's AsyncTask helper, built with the activity's logger
     * and LooperUtils. Its result is pictureInfo.
     */
    inner class BackupFilesCheckTask(private val activity: BackupActionActivity,
                                     log: Logger,
                                     handler: LooperUtils) :
        AsyncTask<Void, Void, BackupSummary>(log, handler) {

        /**
         * The dialog is dismissed and dropped before the views are updated. A null result, meaning
         * no details were found for pictureInfo, skips the update. For GALLERY this leaves both
         * rows unfilled even when video details exist.
         */
        override fun onPostExecute(result: BackupSummary?) {
            activity.progressDialog?.dismiss()
            activity.progressDialog = null
            result?.let(activity::updateBackupSummaries)
        }

        override fun doInBackground(vararg params: Void): BackupSummary? {
            activity.loadBackupInfo()

            // Returns the field that loadBackupInfo just set, not a new lookup.
            return activity.pictureInfo
        }
    }

    /**
     * Cancelling the progress dialog drops loaded summaries and the dialog reference and then
     * closes the screen, so a cancelled load never reaches a visible screen.
     */
    private inner class BackupCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {
            progressDialog = null
            pictureInfo = null
            videoInfo = null
            finish()
        }
    }
}
