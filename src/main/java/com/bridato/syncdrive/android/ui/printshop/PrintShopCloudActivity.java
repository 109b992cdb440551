/*
 * Takes media shared through SEND or SEND_MULTIPLE intents and routes it into the print shop.
 * onCreate checks account and configuration state, then asks for storage permission or loads media
 * directly. loadMedia scans the URIs, onItemsLoaded warns about skipped items, and startUpload
 * uploads unselected items through an UploadController. onSuccess starts a vault sync, and
 * onCompleted fills item dimensions in the background before shareItems hands every item to the
 * print shop helper. The started, newSession and completed flags decide whether state goes to
 * notifications or dialogs, and whether sharing happens at once or in onResume.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionManager;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncCallback;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequest;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.customViews.FontTextView;
import com.bridato.syncdrive.android.ui.gui.activities.WifiPauseProgressPresenter;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.tracfone.simple.cloud.R;

import dagger.android.AndroidInjection;

import app.platform.tools.android.compat.LooperUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PrintShopCloudActivity extends AppCompatActivity implements PrintShopCallback, ActionListener,
        UploadController.PrintShopHost, SyncCallback, View.OnClickListener {
    AppFeedbackManager appFeedbackTracker;
    PermissionManager permissionManager;
    Logger logger;
    LooperUtils looperUtils;
    ScannerFactory scannerFactory;
    NotificationController notificationController;
    AlertDialog cancelDialog;
    private AlertDialog newSessionDialog;
    /**
     * Only onCompleted sets this. onResume, onDestroy and onNewSessionCancelled read it to decide
     * whether a share is still owed or an upload is still open.
     */
    private boolean completed;
    private ListView listView;
    private TextView cloudTextView;
    private ProgressBar progressBar;
    /**
     * onItemsLoaded writes this and startUpload dereferences it, so an upload can only begin after
     * a scan result has arrived.
     */
    private PrintShopScanner.ScanResult loadResult;
    /**
     * True between onStart and onStop. While it is false the activity is in the background, and
     * progress, warnings and errors are also posted as notifications.
     */
    private boolean started;
    PrintShopAdapter listAdapter;
    ConverterUtil converterUtil;
    PrintShopHelper printShopHelper;
    UploadFileActionManager actionRunner;
    AnalyticsService eventTracker;
    ActivityNavigator activityNavigator;
    ApiConfigManager configManager;
    SellaLio sellaLio;
    AuthTokenStorage settingsHelper;
    AppUpdateHandler stateChecker;
    ActivityLauncher activityLauncher;
    /**
     * True while a different set of shared URIs waits for the user's answer in the new-session
     * dialog. While true, it blocks sharing in ShareItemsTask and onResume.
     */
    private boolean newSession;
    CustomAlertDialog errorDialog;
    private UploadController uploadTask;
    private VaultSyncRequest transferHandle;
    PrintShopScanner printShopScanner;
    NabUiUtils nabUiUtils;
    DialogFactory dialogFactory;
    WifiPauseProgressPresenter wifiPauseProgressPresenter;
    Handler handler;
    private ArrayList<Uri> pendingUris = new ArrayList<>();
    VaultSyncRequestFactory syncFactory;
    /**
     * Holds items that still need uploading, that is, those whose scan entry is not selected.
     * UploadController and the list adapter both receive this same list.
     */
    private ArrayList<DescriptionItem> pendingItems = new ArrayList<>();
    /**
     * Holds every non-null scanned item, uploaded or not; shareItems sends this list and its size.
     */
    private ArrayList<DescriptionItem> allItems = new ArrayList<>();
    EmptyHolder emptyHolder;

    /**
     * Fills item dimensions off the UI thread, then shares on the UI thread. The Boolean result is
     * always false and is only forwarded to super.
     */
    protected class ShareItemsTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            List<DescriptionItem> items = getItems();
            if (!items.isEmpty() && printShopScanner != null) {
                printShopScanner.fillDimensions(items);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // In the background the share is skipped here and done later by onResume, which checks
            // completed and newSession. A pending new-session choice defers it to
            // onNewSessionCancelled.
            if (isVisible() && !isNewSession()) {
                shareItems();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Hides the spinner and logs the item count. It then builds options from allItems with a fixed
     * GALLERY query and share source. With 4 items, both the event parameter and the count are 4.
     */
    public void shareItems() {
        setProgressVisible(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("Number of Photos", String.valueOf(this.allItems.size()));
        this.eventTracker.trackEventWithParams(R.string.event_print_shop_items_shared, params);
        PrintShopOptions.Builder builder = new PrintShopOptions.Builder();
        builder.setActivity(this);
        builder.setQuery(new ListQueryDto("GALLERY"));
        builder.setItems(this.allItems);
        builder.setSource("Native Share");
        builder.setCount(this.allItems.size());
        this.printShopHelper.startPrintShop(builder.build());
    }

    /**
     * Has three outcomes. Nothing skipped starts the upload at once. Skipped items with no URIs
     * left end in an error dialog. Otherwise a warning lets the user continue (OK calls
     * startUpload) or leave (Cancel finishes). For example, 5 shared, 2 skipped and 3 left gives
     * the warning.
     */
    public void onItemsLoaded(PrintShopScanner.ScanResult result) {
        this.loadResult = result;
        setProgressVisible(false);
        if (this.loadResult.getSkippedCount() > 0) {
            if (this.loadResult.getUris().isEmpty()) {
                showErrorDialog(R.string.print_shop_icon_no_printable_icons);
                return;
            }
            if (!started) {
                this.notificationController.showNotification(6696980);
            }
            DialogDetails details = new DialogDetails(this, DialogDetails.MessageType.WARNING, getString(R.string.warning),
                    getString(R.string.print_shop_icon_non_printable_items), getString(R.string.ok), (dialog, which) -> {
                dialog.dismiss();
                startUpload();
            }, getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            this.errorDialog = this.dialogFactory.createLegacyAlertDialog(details);
            // The dialog is not cancelable, so back or an outside tap cannot dismiss it without a
            // choice.
            this.errorDialog.setCancelable(false);
            this.dialogFactory.showDialog(this.errorDialog.getOwnerActivity(), this.errorDialog);
            return;
        }
        startUpload();
    }

    /**
     * The source is optional: with no UploadController yet, the cancel notification gets null.
     */
    void trackCancel() {
        String source = null;
        if (this.uploadTask != null) {
            source = this.uploadTask.getSourceUrl();
        }
        this.notificationController.showNotification(6696978, source);
    }

    @Override
    public void onFailed() {
        showErrorDialog(R.string.error_in_the_overall_process);
    }

    void setProgressVisible(boolean visible) {
        this.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void refreshAdapter() {
        if (this.listAdapter != null) {
            this.listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts a progress notification only in the background and only when an upload exists. It
     * carries the controller's progress, its source name and the presenter's remaining-time text.
     */
    void trackUploadState() {
        UploadController uploadController;
        if (!started && (uploadController = this.uploadTask) != null) {
            this.notificationController.showNotification(6696976, null, uploadController.getProgress(),
                    uploadController.getSourceName(), this.wifiPauseProgressPresenter.getRemainingTimeText());
        }
    }

    /**
     * Sorts each scanned entry: every non-null item joins allItems, and unselected ones are also
     * flagged for backup and manual upload and queued in pendingItems. Both lists are appended to,
     * not reset; onNewSessionConfirmed clears them before rescanning.
     */
    public void startUpload() {
        Iterator<SelectionState> it = this.loadResult.getUris().iterator();
        while (it.hasNext()) {
            SelectionState entry = it.next();
            DescriptionItem item = entry.getItem();
            if (item != null) {
                this.allItems.add(entry.getItem());
                if (!entry.isSelected()) {
                    item.setBackup(true);
                    item.setManualUpload(true);
                    this.pendingItems.add(entry.getItem());
                }
            }
        }
        // If every entry was selected, nothing needs uploading, so sharing starts directly and the
        // cloud text stays hidden.
        if (this.pendingItems.isEmpty()) {
            shareItems();
            return;
        }
        this.cloudTextView.setVisibility(View.VISIBLE);
        this.listAdapter.setItems(this.pendingItems);
        this.listAdapter.setSizeFormatter(this.converterUtil);
        this.listView.setAdapter(this.listAdapter);
        refreshAdapter();
        this.newSession = false;
        this.uploadTask = new UploadController(this.actionRunner, this, this.handler, this.pendingItems, this);
        this.uploadTask.start();
        trackUploadState();
    }

    @Override
    public void onStopped() {
        showErrorDialog(R.string.error_in_the_overall_process);
    }

    /**
     * Each start and progress callback refreshes both the background notification and the visible
     * list, so both follow the upload.
     */
    @Override
    public boolean canStartRequest(ActionRequest request) {
        trackUploadState();
        refreshAdapter();
        return false;
    }

    @Override
    public void onRequestProgress(ActionRequest request, int bytesUploaded) {
        trackUploadState();
        refreshAdapter();
    }

    /**
     * Any cancel request is reported as an upload error, and the dialog's OK closes the activity.
     */
    @Override
    public boolean canCancelRequest(ActionRequest request) {
        showErrorDialog(R.string.error_while_uploading);
        return false;
    }

    /**
     * The message id feeds both the background notification and the dialog body. OK is the only
     * button, and it finishes the activity.
     */
    void showErrorDialog(int message) {
        if (!started) {
            this.notificationController.showNotification(6696979, getString(message));
        }
        DialogDetails details = new DialogDetails(this, DialogDetails.MessageType.ERROR, getString(R.string.error_dialog_title),
                getString(message), getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        this.errorDialog = this.dialogFactory.createLegacyAlertDialog(details);
        this.errorDialog.setCancelable(false);
        this.dialogFactory.showDialog(this.errorDialog.getOwnerActivity(), this.errorDialog);
    }

    /**
     * Back and the action-bar cancel both land here. Clicks arrive later on the UI thread, so
     * attaching listeners after showDialog still catches the first tap. The cancel button reports
     * the cancellation and finishes; the no button only closes the dialog.
     */
    void showCancelDialog() {
        // The injected helper must be present before the dialog is built
        if (this.emptyHolder == null) {
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AuthDialog);
        View dialogView = getLayoutInflater().inflate(R.layout.printshopcustomdialog, null);
        builder.setView(dialogView);
        Button asc = (FontButtonView) dialogView.findViewById(R.id.btn_cancel);
        Button desc = (FontButtonView) dialogView.findViewById(R.id.btn_no);
        this.cancelDialog = builder.create();
        this.cancelDialog.setOwnerActivity(this);
        this.dialogFactory.showDialog(this.cancelDialog.getOwnerActivity(), this.cancelDialog);
        asc.setOnClickListener(v -> {
            trackCancel();
            dialogFactory.dismissDialog(cancelDialog.getOwnerActivity(), cancelDialog);
            finish();
        });
        desc.setOnClickListener(v -> dialogFactory.dismissDialog(cancelDialog.getOwnerActivity(), cancelDialog));
    }

    /**
     * Each dialog field stays null until that dialog is first built, hence the checks.
     * newSessionDialog is not covered here.
     */
    protected void dismissDialogs() {
        if (this.cancelDialog != null) {
            this.dialogFactory.dismissDialog(this.cancelDialog.getOwnerActivity(), this.cancelDialog);
        }
        if (this.errorDialog != null) {
            this.dialogFactory.dismissDialog(this.errorDialog.getOwnerActivity(), this.errorDialog);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the request code used for the permission screen
        if (201 == requestCode) {
            // Runs for any result code the permission screen returns. loadMedia itself finishes
            // the activity when no URIs were shared.
            loadMedia();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the user must confirm through the cancel dialog.
        showCancelDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_menu_text) {
            showCancelDialog();
        }
    }

    /**
     * Sets completed before starting ShareItemsTask. If the task then finds the activity in the
     * background, onResume can still share later.
     */
    @Override
    public void onCompleted() {
        setProgressVisible(false);
        this.completed = true;
        new ShareItemsTask().execute(new Void[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            this.logger.error("PrintShopCloudActivity", "Exception while calling onSuperCreate method - ", e, new Object[0]);
        }
        AndroidInjection.inject(this);
        // Proceeds only when the account is provisioned, not prepaid, isLoggedIn is false, no
        // upgrade is available and neither print shop nor cloud print is disabled. Any other state
        // falls through to launching the app and finishing.
        if (this.sellaLio.isStateProvisioned() && !this.configManager.isPrintShopDisabled() && !this.configManager.isCloudPrintDisabled() && !this.sellaLio.isPrepaidAccount() && !this.settingsHelper.isLoggedIn() && !this.stateChecker.canUpgrade()) {
            this.appFeedbackTracker.sendFeedback("CLOUD_APP_INTERACTIONS");
            setContentView(R.layout.cloud_print_shop_icon_activity);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setElevation(1.0f);
            }
            this.progressBar = (ProgressBar) findViewById(R.id.cloud_progress);
            this.cloudTextView = (TextView) findViewById(R.id.verizon_cloud_text);
            this.listView = (ListView) findViewById(R.id.list);
            this.pendingUris = getSharedUris(getIntent());
            this.cloudTextView.setVisibility(View.GONE);
            // Without the extended storage permissions, the permission screen opens first and
            // media loads from onActivityResult. The value 201 must match the code checked there.
            if (!this.permissionManager.allPermissionsGranted(this, PermissionGroups.EXTENDED_STORAGE_PERMISSIONS)) {
                startActivityForResult(new Intent(this, PermissionActivity.class), 201);
                return;
            } else {
                loadMedia();
                return;
            }
        }
        this.activityLauncher.launchApp(this);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.print_cloud_shop_menu, menu);
        ((FontTextView) menu.findItem(R.id.cancel_action).getActionView().findViewById(R.id.cancel_menu_text)).setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Cancels any sync request that onSuccess stored. Then, when the controller reports
     * isComplete() but onCompleted has not run here, it cancels the controller and sets back_user
     * in the SellaLio preferences.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.transferHandle != null) {
            this.transferHandle.cancel();
        }
        if (this.uploadTask != null && !this.completed && this.uploadTask.isComplete()) {
            this.uploadTask.cancel();
            SharedPreferences.Editor editor = this.sellaLio.getNabPreferences().edit();
            editor.putBoolean("back_user", true);
            editor.apply();
        }
        dismissDialogs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final ArrayList<Uri> uris = getSharedUris(intent);
        // ArrayList.equals compares elements in order, so the same URIs in another order count as
        // a new session. An intent with no shared URIs never starts one.
        if (uris.isEmpty() || this.pendingUris.equals(uris)) {
            this.newSession = false;
        } else {
            this.newSession = true;
            if (this.emptyHolder == null) {
                throw null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AuthDialog);
            View dialogView = getLayoutInflater().inflate(R.layout.print_sdhop_new_session_layout, null);
            builder.setView(dialogView);
            Button asc = (FontButtonView) dialogView.findViewById(R.id.btn_yes);
            Button desc = (FontButtonView) dialogView.findViewById(R.id.btn_no);
            this.newSessionDialog = builder.create();
            this.newSessionDialog.setOwnerActivity(this);
            this.dialogFactory.showDialog(this.newSessionDialog.getOwnerActivity(), this.newSessionDialog);
            asc.setOnClickListener(v -> onNewSessionConfirmed(uris, v));
            desc.setOnClickListener(this::onNewSessionCancelled);
        }
        // Notification actions are handled on every new intent, apart from the session check
        // above. One action id resumes the upload and the other abandons it; both clear the
        // ongoing notification and dismiss open dialogs.
        int notifyActionId = this.notificationController.getNotifyActionId(intent);
        if (6696961 == notifyActionId) {
            this.notificationController.cancelNotification(6696960);
            dismissDialogs();
            startUpload();
        } else if (6696962 == notifyActionId) {
            this.notificationController.cancelNotification(6696960);
            dismissDialogs();
            finish();
        }
    }

    /**
     * finishFlow here pairs with openIntent in onResume, so the navigator sees one flow per
     * visible period.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.activityNavigator.finishFlow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.activityNavigator.openIntent(getIntent());
        // Picks up a share that ShareItemsTask skipped because the activity was in the background.
        if (this.completed && !this.newSession) {
            shareItems();
            this.notificationController.cancelNotification(6696960);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.started = true;
        this.notificationController.cancelNotification(6696960);
    }

    /**
     * started is cleared before trackUploadState, which posts only when started is false.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.started = false;
        if (this.uploadTask != null && this.uploadTask.isComplete()) {
            trackUploadState();
        }
    }

    /**
     * Keeps the sync handle only when start() succeeds, so onDestroy cancels only a running
     * request. Success shows the spinner, plus a notification in the background; failure shows the
     * overall-process error.
     */
    public void onSuccess() {
        this.appFeedbackTracker.sendFeedback("MANUAL_UPLOAD_MEDIA");
        VaultSyncRequest request = this.syncFactory.createRequest(this, 3000L);
        boolean success = request.start();
        if (success) {
            this.transferHandle = request;
        }
        if (success) {
            if (!this.started) {
                this.notificationController.showNotification(6696977);
            }
            setProgressVisible(true);
            return;
        }
        showErrorDialog(R.string.error_in_the_overall_process);
    }

    /**
     * Reads EXTRA_STREAM as one URI for SEND or as a list for SEND_MULTIPLE, matching actions
     * case-insensitively. Any other action or a missing extra gives an empty list, never null.
     */
    public ArrayList<Uri> getSharedUris(Intent intent) {
        ArrayList<Uri> result = new ArrayList<>();
        String action = intent.getAction();
        if ("android.intent.action.SEND".equalsIgnoreCase(action)) {
            Uri stream = intent.getParcelableExtra("android.intent.extra.STREAM");
            if (stream != null) {
                result.add(stream);
            }
        } else if ("android.intent.action.SEND_MULTIPLE".equalsIgnoreCase(action)) {
            ArrayList<Uri> streams = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
            if (streams != null) {
                result.addAll(streams);
            }
        }
        return result;
    }

    /**
     * Returns the live pendingItems list, not a copy, so ShareItemsTask fills dimensions on the
     * same objects the adapter shows.
     */
    public List<DescriptionItem> getItems() {
        return this.pendingItems;
    }

    @Override
    public void onCountChanged(int count) {
    }

    /**
     * With no shared URIs there is nothing to print and the activity finishes. Otherwise each call
     * makes a fresh scanner and keeps it in the field so ShareItemsTask can reuse it.
     */
    public void loadMedia() {
        if (!this.pendingUris.isEmpty()) {
            setProgressVisible(true);
            this.printShopScanner = this.scannerFactory.createScanner();
            new ScanTask(this.logger, this.looperUtils, this.printShopScanner, this).execute(new List[]{this.pendingUris});
            return;
        }
        finish();
    }

    public boolean isNewSession() {
        return this.newSession;
    }

    public boolean isVisible() {
        return this.started;
    }

    /**
     * Drops the old session and rescans. pendingUris is cleared before the new URIs are added;
     * uris is a separate list built by getSharedUris, so clearing does not empty it.
     */
    public void onNewSessionConfirmed(ArrayList uris, View v) {
        this.newSession = false;
        if (this.uploadTask != null && this.uploadTask.isComplete()) {
            this.uploadTask.cancel();
        }
        this.newSessionDialog.dismiss();
        this.pendingUris.clear();
        this.pendingItems.clear();
        this.allItems.clear();
        this.pendingUris.addAll(uris);
        loadMedia();
    }

    /**
     * Keeps the current session. If that upload finished while the dialog was open, newSession
     * held its share back, and it runs now.
     */
    public void onNewSessionCancelled(View v) {
        this.newSession = false;
        this.dialogFactory.dismissDialog(this.newSessionDialog.getOwnerActivity(), this.newSessionDialog);
        if (this.completed) {
            shareItems();
        }
    }
}
