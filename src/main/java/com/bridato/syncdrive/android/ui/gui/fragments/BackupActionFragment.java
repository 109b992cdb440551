/*
 * Shows a backup-action screen for one media or data type, chosen by the "adapter_type" argument.
 * In the normal mode, buildActionViews inflates one card, or two for GALLERY (photos and videos).
 * Each card has an auto-backup checkbox, an icon, info text and count/size labels that
 * updateCounts fills in. Clicking a checkbox writes a "*.sync" setting of "1" or "0". For
 * CONTACTS, turning it on can open a Google-account dialog, and a chosen account starts an
 * account-update service call (27) with a blocking progress dialog. When contacts-only mode
 * applies to a non-contacts type, the cards are replaced by a promo card and a manage-storage
 * button.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.ByteSizeFormatter;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.BackupSyncController;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.api.abtesting.AbAttribute;
import com.minonia.promo.card.api.Screens;
import com.tracfone.simple.cloud.R;

import app.options.Options;
import app.platform.tools.android.compat.LooperUtils;
import app.text.spans.SpanUtils;

import java.util.HashMap;
import java.util.Map;

public class BackupActionFragment extends BaseFragment implements
        View.OnClickListener, NabCallback, NabUiUtils.GoogleTwoButtonDialogListener {
    static final String TAG = BackupActionFragment.class.getSimpleName();

    String accountName;

    LinearLayout actionContainer;

    ConverterUtil converterUtil;

    DialogFactory dialogFactory;

    DetailCache detailCache;

    Options options;

    PermissionManager permissionChecker;

    ErrorDisplayerFactory errorDisplayerFactory;

    LooperUtils looperUtils;

    SellaLio sellaLio;

    ContextMenuHelper menuItemHelper;

    AppVersionInfo actionStringResolver;

    BackupSyncController backupSyncController;

    NabSyncServiceHandlerFactory syncServiceHandlerFactory;

    ActivityLauncher activityLauncher;

    NabUiUtils nabUiUtils;

    SpanUtils linkHelper;

    /**
     * Used as the request code when starting the Wi-Fi login activity, and matched again in
     * onActivityResult.
     */
    int requestCode = 37;

    private TextView sizeView;

    /**
     * Holds the last checkbox the user clicked, so the Google-account dialog callbacks can uncheck
     * it. It stays null until the first click.
     */
    private CheckBox autoCheckBox;

    /**
     * Records the service call in flight (set to 27 by startAccountUpdate). onNabCallFail sends it
     * to the Wi-Fi login activity as the "service_call" extra.
     */
    private int pendingServiceCall;

    SyncSettingsManager syncSettings;

    TextView titleView;

    protected String adapterType;

    protected AnalyticsService analyticsService;

    protected Context context;

    private ProgressDialog progressDialog;

    private ErrorDisplayer errorDisplayer;

    /**
     * Passed back into nabUiUtils.showAlertDialog and replaced by what that call returns.
     */
    protected CustomAlertDialog alertDialog;

    protected ProgressBar progressBar;

    protected LayoutInflater layoutInflater;

    protected NabSyncServiceHandler syncServiceHandler;

    private TextView videoTitleView;

    private TextView videoSizeView;

    private TextView notBackedUpView;

    PromoCardContainer promoCardContainer;

    /**
     * Read only by the GALLERY branch of updateCounts, for the video card.
     */
    ActionCounts videoCounts;

    /**
     * Read by updateCounts for the GALLERY photo card, and re-applied by onConfigurationChanged
     * after the views are rebuilt.
     */
    ActionCounts backupCounts;

    /**
     * Output of updateCountSummary, which updateCounts reads right after calling it.
     */
    private String countLabel;

    private String sizeLabel;

    private void showPromoCard(String path) {
        if (promoCardContainer != null) {
            // Returns quietly once onDestroy has cleared the container.
            promoCardContainer.layoutCard(true, path, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this fragment's own request code is handled here. Every
        // other result goes to the superclass.
        if (requestCode == this.requestCode
                && Activity.RESULT_OK == resultCode) {
            int serviceCall = data.getIntExtra("service_call", 0);
            // Only call 27, the account update, is re-run, using the accountName already stored.
            if (27 == serviceCall) {
                startAccountUpdate();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backup_action_auto_check) {
            // Remembered so that onClickNegative/onClickPositive can reset this same checkbox.
            autoCheckBox = (CheckBox) view;
            boolean isChecked = autoCheckBox.isChecked();
            if ("PICTURE".equals(adapterType)) {
                syncSettings.saveSetting("photos.sync", !isChecked? "0": "1");
            }
            else if ("MOVIE".equals(adapterType)) {
                syncSettings.saveSetting("videos.sync", !isChecked? "0": "1");
            }
            else if ("GALLERY".equals(adapterType)) {
                // On the two-card gallery screen, the video checkbox is tagged "MOVIE" in
                // buildActionViews. The untagged photo checkbox falls to the photos setting.
                final String tag = (String) view.getTag();

                if (tag != null && tag.equalsIgnoreCase("MOVIE")) {
                    syncSettings.saveSetting("videos.sync", !isChecked? "0": "1");
                }
                else {
                    syncSettings.saveSetting("photos.sync", !isChecked? "0": "1");

                }
            }
            else if ("SONG".equals(adapterType)) {
                syncSettings.saveSetting("music.sync", !isChecked? "0": "1");
            }
            else if ("DOCUMENT".equals(adapterType)) {
                syncSettings.saveSetting("document.sync", !isChecked? "0": "1");
            }else if ("MESSAGES".equals(adapterType)) {
                // Turning messages on is saved only when the permission check returns true.
                // Turning it off is always saved.
                if (isChecked) {
                    if (permissionChecker
                            .checkMessagesPermission(getHostActivity())) {
                        syncSettings.saveSetting("messages.sync", "1");
                    }
                } else {
                	syncSettings.saveSetting("messages.sync", "0");
                }
            }else if ("CONTACTS".equals(adapterType)) {
                if (isChecked) {
                    // The alert is independent of the save that follows. Both can happen on the
                    // same click.
                    if (mBaseActivityUtils.isAlertRequired()
                            && !getHostActivity()
                                    .getResources().getBoolean(R.bool.contacts)) {
                        alertDialog = nabUiUtils
                                .showAlertDialog(
                                        getHostActivity(),
                                        alertDialog);
                    }
                    if (permissionChecker
                            .checkContactsPermission(getHostActivity())) {
                        // When the Google dialog is needed, saving is deferred to onClickPositive.
                        // onClickNegative unchecks the box instead.
                        if(nabUiUtils.checkGoogleDialogNeedToShow(getHostActivity())){
                            showGoogleAccountDialog();
                        } else {
                            syncSettings.saveSetting("contacts.sync","1");
                        }
                    }
                } else {
                	syncSettings.saveSetting("contacts.sync", "0");
                }
            }
            else if ("CALL_LOGS".equals(adapterType)) {
                if (isChecked) {
                    if (permissionChecker
                            .checkCallLogsPermission(getHostActivity())) {
                        syncSettings.saveSetting("calllogs.sync","1");
                    }
                } else {
                    syncSettings.saveSetting("calllogs.sync","0");
                }
            }
        } else if (view.getId() == R.id.manage_storage) {
            // The "Screen" parameter is set only for the types listed. For any other type, only
            // the button-text attribute is tracked.
            HashMap<String, String> screenParams = new HashMap<>();
            if("GALLERY".equals(adapterType)) {
                screenParams.put("Screen",getString(R.string.screen_photos_and_videos));
            } else if ("SONG".equals(adapterType)) {
                screenParams.put("Screen",getString(R.string.screen_music));
            } else if ("DOCUMENT".equals(adapterType)) {
                screenParams.put("Screen",getString(R.string.screen_documents));
            } else if ("MESSAGES".equals(adapterType)) {
                screenParams.put("Screen",getString(R.string.screen_messages));
            } else if ("CALL_LOGS".equals(adapterType)) {
                screenParams.put("Screen",getString(R.string.screen_calls));
            } else if ("PASSWORD_MANAGER".equals(adapterType)) {
                screenParams.put("Screen",getString(R.string.screen_passwords));
            }
            screenParams.put(AbAttribute.BUTTON_TEXT.getAttribute(), "default");
            analyticsService.trackEventWithParams(R.string.event_contacts_only_manage_storage_btn,screenParams);
            // Analytics is sent before the quota management screen is launched.
            activityLauncher.launchQuotaManagementActivity(getHostActivity(), false);
        }
    }

    @Override
    public void onClickNegative() {
        setCheckBoxChecked(false);
    }

    @Override
    public void onClickPositive(String googleAccount) {
        // A null account is treated like a cancel: nothing is saved and the checkbox is unchecked.
        if (googleAccount != null) {
            syncSettings.saveSetting("contacts.sync","1");
            accountName = googleAccount;
            startAccountUpdate();
        } else {
            setCheckBoxChecked(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Promo-card mode has no action views. Otherwise the cards are rebuilt for the new
        // orientation, and the last photo counts are re-applied because the new views start with
        // default text.
        if(!isPromoCardMode()) {
            buildActionViews();
            if(backupCounts != null) {
                updateCounts(backupCounts);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.backup_action, container,
                false);
        context = getHostActivity();
        layoutInflater = (LayoutInflater) getHostActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Bundle bundle = getArguments();
        // Requires an arguments bundle with "adapter_type". Every later branch compares against
        // this string.
        adapterType = bundle.getString("adapter_type");
        actionContainer = (LinearLayout) rootView.findViewById(R.id.backup_action_view_container);

        progressBar = (ProgressBar) rootView
                .findViewById(R.id.progress_bar);

        if (isPromoCardMode()){
            Button btnManageStorage = (Button) rootView.findViewById(R.id.manage_storage);
            promoCardContainer = (PromoCardContainer) rootView.findViewById(R.id.promo_card_layout);
            btnManageStorage.setVisibility(View.VISIBLE);
            promoCardContainer.setVisibility(View.VISIBLE);
            btnManageStorage.setOnClickListener(this);
        } else {
            buildActionViews();
            // The same condition shows the "not backed up" text in buildActionViews. The counting
            // task runs only when auto backup is enabled or the type is not restricted.
            if (mApiConfigManager.isAutoBackupEnabled() ||
                    !queryLogicHelper.isRestrictedType(adapterType)) {
                new CheckBackupFilesTask(this, mLog, looperUtils).execute();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that showPromoCard and onStop skip the container after destruction.
        promoCardContainer = null;
    }

    @Override
    public void onNabCallFail(final NabException exception) {
        // The callback can arrive after the fragment has left its activity. It is dropped then,
        // because every step below needs the activity.
        if(getHostActivity()==null){
            return;
        }
        dialogFactory.dismissDialog(getHostActivity(), progressDialog);

        if (37 == exception.getErrorCode()) {
            // Wi-Fi login is required; the service call is retried from onActivityResult
            String action = actionStringResolver.getIntentAction(".wifilogin");
            Intent intent = new Intent(action);
            intent.putExtra("service_call", pendingServiceCall);
            getHostActivity().startActivityForResult(intent, requestCode);
        } else {
            // The error dialog is posted to the UI thread, whichever thread delivered the
            // callback.
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorDisplayer = errorDisplayerFactory.create(getHostActivity());
                    errorDisplayer.showErrorDialog(exception);
                }
            });
        }
    }

    @Override
    public void onNabCallSuccess(int serviceCallType,
            final Map<String, Object> resultMap) {
        dialogFactory.dismissDialog(getHostActivity(), progressDialog);
        // Only after a successful account update is the chosen account saved to the session under
        // the same key used in the request.
        if (27 == serviceCallType) {
            sellaLio.getSessionManagerInstance(context)
                    .put(
                            "ged_Account_Name", accountName);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menuItemHelper.hideItem(menu, R.id.search);
        menuItemHelper.hideItem(menu, R.id.select_favorites);
        menuItemHelper.hideItem(menu, R.id.sort_view);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isPromoCardMode is false for CONTACTS, so types without a promo screen here end in the
        // log branch.
        if(isPromoCardMode()){
            if("SONG".equals(adapterType)){
                showPromoCard(Screens.PROMO_CARD_MUSIC_SCREEN.getValue());
            }else if("GALLERY".equals(adapterType)){
                showPromoCard(Screens.PROMO_CARD_PHOTOS_VIDEOS_SCREEN.getValue());
            }else if ("DOCUMENT".equals(adapterType)){
                showPromoCard(Screens.PROMO_CARD_DOCS_SCREEN.getValue());
            } else if ("MESSAGES".equals(adapterType)){
                showPromoCard(Screens.PROMO_CARD_MESSAGES_SCREEN.getValue());
            } else if ("CALL_LOGS".equals(adapterType)){
                showPromoCard(Screens.PROMO_CARD_CALL_LOGS_SCREEN.getValue());
            } else {
                mLog.d(TAG, " setUpPromoCardScreensForContactsOnly not supported: %s", adapterType);
            }
            if (promoCardContainer != null) {
                promoCardContainer.showIfNotDismissed();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (promoCardContainer != null) {
            promoCardContainer.hideCard();
        }
    }

    boolean isPromoCardMode() {
        // Example: with contacts-only enabled, "SONG" gives true and "CONTACTS" gives false. With
        // contacts-only disabled, every type gives false.
        return mApiConfigManager.isContactsOnlyEnabled() && !"CONTACTS".equals(adapterType);
    }

    public void showGoogleAccountDialog() {
        mLog.d(TAG, "showGoogleAccountDialog called");
        nabUiUtils.showGoogleAccountDialog(getHostActivity(), this);
    }

    private void buildActionViews() {
        // Cleared first so that a rebuild on rotation does not stack a second set of cards.
        actionContainer.removeAllViews();
        actionContainer.setOrientation(LinearLayout.VERTICAL);
        BackupActionView backupView = null;
        int orientation = getResources().getConfiguration().orientation;
        if ("GALLERY".equals(adapterType)) {
            backupView = (BackupActionView) layoutInflater
                    .inflate(R.layout.backup_action_view_item_gallery, null);
        } else {
            backupView = (BackupActionView) layoutInflater
                    .inflate(R.layout.backup_action_view_item, null);

            if (mApiConfigManager.isAutoBackupEnabled() ||
                    !queryLogicHelper.isRestrictedType(adapterType)) {
                backupView.getEndText().setVisibility(View.VISIBLE);
            }
        }
        // In landscape, each card gets weight 1 of a weight sum of 2, so the gallery's two cards
        // sit side by side at equal width.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            actionContainer.setOrientation(LinearLayout.HORIZONTAL);
            actionContainer.setWeightSum(2);
            LinearLayout.LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            backupView.setLayoutParams(params);
        }
        backupView.setContentGravity(Gravity.CENTER_VERTICAL);
        actionContainer.addView(backupView);

        // These views are kept in fields so updateCounts can fill them later.
        titleView = backupView.getItemsCount();
        sizeView = backupView.getItemsSize();
        notBackedUpView = backupView.getEndText();

        // These three types get a fixed title. The others get their title from updateCounts.
        if ("CONTACTS".equals(adapterType)) {
            titleView.setText(R.string.dataclass_contacts);
        }
        else if ("CALL_LOGS".equals(adapterType)) {
            titleView.setText(R.string.dataclass_connections_calls);
        }
        else if ("MESSAGES".equals(adapterType)) {
            titleView.setText(R.string.dataclass_messages);
        }

        // The initial "not backed up" text uses quantity 0 until counts arrive.
        notBackedUpView.setText(getResources().getQuantityString(
                R.plurals.backup_action_not_backed_up, 0, ""));

        // Contacts, messages and call logs show no size line.
        if ("CONTACTS".equals(adapterType)
                || "MESSAGES".equals(adapterType)
                || "CALL_LOGS".equals(adapterType)) {
            sizeView.setVisibility(View.GONE);
        }
        ImageView itemTypeIcon = backupView.getItemTypeIcon();
        TextView infoText = backupView.getInfoText();
        CheckBox autoCheck = backupView.getAutoCheck();
        autoCheck.setOnClickListener(this);
        if (!mApiConfigManager.isAutoBackupEnabled()) {
            autoCheck.setVisibility(View.GONE);
        }
        if ("SONG".equals(adapterType)) {
            autoCheck.setText(R.string.backup_action_auto_check_music);
            itemTypeIcon
                    .setImageResource(R.drawable.asset_emptystate_music);
            infoText.setText(R.string.backup_action_info_music);
            autoCheck.setChecked(syncSettings.isSettingEnabled("music.sync"));

        } else if ("MOVIE".equals(adapterType)) {
            autoCheck.setText(R.string.backup_action_auto_check_videos);
            itemTypeIcon
                    .setImageResource(R.drawable.asset_emptystate_videos);
            infoText.setText(R.string.backup_action_info_videos);
            autoCheck.setChecked(syncSettings.isSettingEnabled("videos.sync"));

        } else if ("PICTURE".equals(adapterType)) {
            autoCheck.setText(R.string.backup_action_auto_check_photos);
            itemTypeIcon
                    .setImageResource(R.drawable.asset_emptystate_photos);
            infoText.setText(R.string.backup_action_info_photos);
            autoCheck.setChecked(syncSettings.isSettingEnabled("photos.sync"));

        } else if ("GALLERY".equals(adapterType)) {
            autoCheck.setText(R.string.backup_action_auto_check_photos);
            itemTypeIcon
                    .setImageResource(R.drawable.asset_emptystate_photos);
            infoText.setText(R.string.backup_action_info_photos);
            autoCheck.setChecked(syncSettings.isSettingEnabled("photos.sync"));
            // GALLERY adds a second card for videos. The fields and locals below are switched to
            // it, and the first card keeps the photo setup already applied.
            backupView = (BackupActionView) layoutInflater
                    .inflate(R.layout.backup_action_view_item_gallery, null);
            actionContainer.addView(backupView);

            videoTitleView = backupView.getItemsCount();
            videoSizeView = backupView.getItemsSize();

            if ("CONTACTS".equals(adapterType)
                    || "MESSAGES".equals(adapterType)
                    || "CALL_LOGS".equals(adapterType)) {
                sizeView.setVisibility(View.GONE);
            }
            itemTypeIcon = backupView.getItemTypeIcon();
            infoText = backupView.getInfoText();
            autoCheck = backupView.getAutoCheck();
            // This tag is how onClick tells the video checkbox apart and saves "videos.sync".
            autoCheck.setTag("MOVIE");
            autoCheck.setOnClickListener(this);
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                // In landscape, the separator becomes a 1-pixel-wide vertical line with 10-pixel
                // top and bottom margins between the two cards.
                LayoutParams params = new LayoutParams(
                        1, LayoutParams.MATCH_PARENT);
                params.setMargins(0, 10, 0, 10);
                backupView.setContentOrientation(LinearLayout.HORIZONTAL);
                backupView.getSeparator().setLayoutParams(params);
                params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
                params.weight = 1;
                backupView.setLayoutParams(params);
                backupView.setContentGravity(Gravity.CENTER_VERTICAL);

            }
            backupView.getSeparator().setVisibility(View.VISIBLE);
            autoCheck.setText(R.string.backup_action_auto_check_videos);
            itemTypeIcon
                    .setImageResource(R.drawable.asset_emptystate_videos);
            infoText.setText(R.string.backup_action_info_videos);
            autoCheck.setChecked(syncSettings.isSettingEnabled("videos.sync"));

            if (!mApiConfigManager.isAutoBackupEnabled()) {
                autoCheck.setVisibility(View.GONE);
            }
        }else if ("DOCUMENT".equals(adapterType)) {
            autoCheck.setText(R.string.backup_action_auto_check_docs);
            itemTypeIcon
            .setImageResource(R.drawable.asset_emptystate_documents);
            infoText.setText(R.string.backup_action_info_docs);
            autoCheck.setChecked(syncSettings.isSettingEnabled("document.sync"));

        } else if("MESSAGES".equals(adapterType)){
            autoCheck.setText(R.string.backup_action_auto_check_messages);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_messages);
            infoText.setText(R.string.backup_action_info_messages);
            autoCheck.setChecked(syncSettings.isSettingEnabled("messages.sync"));

        } else if("CONTACTS".equals(adapterType)){
            autoCheck.setText(R.string.backup_action_auto_check_contacts);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_contacts);
            autoCheck.setChecked(syncSettings.isSettingEnabled("contacts.sync"));
            linkHelper.enableLinks(infoText);
            String infoString = getString(R.string.backup_action_info_contacts);
            CharSequence linkText = infoString;
            // Example: for "Tap ##here## now", the first "##" is at 4, so linkStart = 6 and
            // linkEnd = 10. The span covers "here". The closing marker (10–12) is deleted before
            // the opening one (4–6), so linkStart stays valid. The result is "Tap here now", with
            // the span at 4–8.
            String link = (String) linkHelper.substringBetween(infoString, "##");
            SpannableStringBuilder contactsInfoText = new SpannableStringBuilder(infoString);
            // The text between the "##" markers becomes a clickable span; the markers are removed
            if (link != null) {
                int linkStart = infoString.indexOf("##") + 2;
                int linkEnd = infoString.indexOf("##", linkStart);
                contactsInfoText.setSpan(new SpanClickListener(this,link), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contactsInfoText.delete(linkEnd, linkEnd + 2);
                contactsInfoText.delete(linkStart - 2, linkStart);
                linkText = contactsInfoText;
            }
            infoText.setText(linkText);
        } else if("CALL_LOGS".equals(adapterType)){
            autoCheck.setText(R.string.backup_action_auto_check_calllogs);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_calls);
            infoText.setText(R.string.backup_action_info_calllogs);
            autoCheck.setChecked(syncSettings.isSettingEnabled("calllogs.sync"));
        } else {
            mLog.d(TAG, "not supported: %s", adapterType);
        }
    }

    /**
     * Has no effect until a checkbox has been clicked.
     */
    public void setCheckBoxChecked(boolean check){
        if(autoCheckBox != null) {
            autoCheckBox.setChecked(check);
        }
    }

    /**
     * Uses whatever accountName holds. It is set by onClickPositive, or reused on a retry from
     * onActivityResult.
     */
    void startAccountUpdate() {
        String message = getHostActivity()
                .getString(R.string.updating_account);
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be cancelled. It is closed only by dismissDialog in onNabCallSuccess
        // or onNabCallFail.
        progressDialog.setCancelable(false);
        progressDialog.setOwnerActivity(getHostActivity());
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();

        syncServiceHandler = syncServiceHandlerFactory.create(this);
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("ged_Account_Name",
        		accountName);
        // Set before the call so that a failure can pass it on to the Wi-Fi login activity.
        pendingServiceCall = 27;
        syncServiceHandler.makeServiceCall(
        		27, request);
    }

    private void updateCountSummary(int labelResId, ActionCounts counts) {
        Resources resources = getResources();
        // The count is used both to pick the plural form and as the format argument. Example:
        // count 3 selects the "other" form, with 3 inserted.
        countLabel = resources.getQuantityString(
                labelResId, counts.count, counts.count);
        // The size is turned into text through ByteSizeFormatter's string form and upper-cased.
        sizeLabel = getResources().getString(
                R.string.backup_action_items_size,
                String.valueOf(counts.size)).toUpperCase();

        notBackedUpView.setText(getResources().getQuantityString(
                R.plurals.backup_action_not_backed_up,counts.count, ""));
    }

    void updateCounts(ActionCounts counts) {
        // Counts can arrive after the fragment is detached. They are ignored then, because
        // resources and views are unavailable.
        if (getHostActivity() == null || isDetached()) {
            return;
        }
        if(!"GALLERY".equals(adapterType)) {
            if ("PICTURE".equals(adapterType)) {
                updateCountSummary(R.plurals.backup_action_photo_to_backup, counts);
            } else if ("MOVIE".equals(adapterType)) {
                updateCountSummary(R.plurals.backup_action_video_to_backup, counts);
            } else if ("SONG".equals(adapterType)) {
                updateCountSummary(R.plurals.backup_action_song_to_backup, counts);
            } else if ("DOCUMENT".equals(adapterType)) {
                updateCountSummary(R.plurals.backup_action_doc_to_backup, counts);
            } else if ("CALL_LOGS".equals(adapterType)) {
                updateCountSummary(R.plurals.backup_action_calllog_to_backup, counts);
            } else if ("MESSAGES".equals(adapterType)) {
                updateCountSummary(R.plurals.backup_action_message_to_backup, counts);
            } else if ("CONTACTS".equals(adapterType)) {
                updateCountSummary(R.plurals.backup_action_contact_to_backup, counts);
            }

            // If adapterType matched none of the branches above, countLabel keeps its previous
            // value.
            titleView.setText(countLabel);

            // Only these four file types show a size line. The others hid sizeView in
            // buildActionViews.
            if ("PICTURE".equals(adapterType) || "MOVIE".equals(adapterType) || "SONG".equals(adapterType) || "DOCUMENT".equals(adapterType)) {
                sizeView.setText(sizeLabel);
            }
        } else {
            // For GALLERY, the photo and video cards are filled from the backupCounts and
            // videoCounts fields. Each card is skipped while its field is null. The passed counts
            // only pick the plural form on the photo line.
            if(backupCounts != null) {
                String photoCount = new StringBuilder().append(getResources().getQuantityString(R.plurals.backup_action_photo_to_backup, counts.count, backupCounts.count)).append(" ")
                        .append(getResources().getQuantityString(R.plurals.backup_action_not_backed_up, counts.count, "")).toString();

                String photoSize = getResources().getString(R.string.backup_action_items_size,
                        String.valueOf(backupCounts.size)).toUpperCase();
                titleView.setText(photoCount);
                sizeView.setText(photoSize);
            }
            if(videoCounts != null) {
                String videoCount = new StringBuilder().append(getResources().getQuantityString(R.plurals.backup_action_video_to_backup, videoCounts.count, videoCounts.count)).append(" ")
                        .append(getResources().getQuantityString(R.plurals.backup_action_not_backed_up, videoCounts.count, "")).toString();

                String videoSize = getString(R.string.backup_action_items_size,
                        String.valueOf(videoCounts.size)).toUpperCase();
                videoTitleView.setText(videoCount);
                videoSizeView.setText(videoSize);
            }
        }
    }

    /**
     * Pairs an item count with a size formatter for one card's labels.
     */
    static class ActionCounts {

        int count;

        ByteSizeFormatter size;

        ActionCounts(int count, ByteSizeFormatter size) {
            this.count = count;
            this.size = size;
        }
    }
}
