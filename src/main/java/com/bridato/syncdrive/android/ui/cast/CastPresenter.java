/*
 * Drives the cast-to-TV flow for screens: it checks Wi-Fi, shows connect, disconnect, error and
 * one-time info dialogs, lays out the options menu and tracks whether a TV is connected.
 * startCasting stores the activity, registers the presenter as a CastController listener and
 * starts discovery. onTVStatusChanged then updates tvConnected, invalidates the stored activity's
 * menu once and calls refreshCastSession, which unregisters the presenter and stops casting.
 * onAppStatusChanged attaches a Handler to the Wi-Fi monitor so a Wi-Fi disconnect dismisses the
 * controller's dialog. Dialog choices are read from and written to the "cast_pref" shared
 * preferences.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.errors.WifiStateMonitor;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.cast.dialogs.CastDialogFragment;
import com.bridato.syncdrive.android.ui.cast.dialogs.OneTimeCastInfoDialog;
import com.bridato.syncdrive.android.ui.cast.dialogs.SlideshowContentDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import app.screencast.ScreenCastAnalytics;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.event.SmartViewError;
import com.verizon.smartview.model.Device;

import java.lang.ref.WeakReference;

public class CastPresenter implements CastControllerListener {

    /**
     * Shared with subclasses; its isConnected() result decides most dialog and menu branches
     * below.
     */
    protected final CastController castController;

    private final SlideshowManager slideshowManager;

    private final WifiStateMonitor wifiStateMonitor;

    private final DialogFactory dialogFactory;

    private final ContextMenuHelper menuHelper;

    private final ApiConfigManager apiConfig;

    private final ScreenCastAnalytics analytics;

    private final WifiStatusProvider networkChecker; // NOSONAR

    /**
     * Created on APP_CONNECTED and handed to wifiStateMonitor; stays null until the first
     * APP_CONNECTED, so removal is skipped before that.
     */
    Handler appHandler;

    private final PermissionManager permissionManager;

    /**
     * Changed only by startConnecting and stopConnecting and read by isConnecting; no other code
     * here touches it.
     */
    private boolean connecting;

    /**
     * Last error dialog built by showError; while it is showing, further errors are not shown.
     */
    CustomAlertDialog castDialog;

    /**
     * True from a TV_FOUND event until the next TV_LOST or TV_NOT_FOUND, or as set by
     * setTvConnected; gates the one-time info dialog and the menu layout.
     */
    private boolean tvConnected; // NOSONAR

    /**
     * Optional; receives every TV status after this presenter has handled it.
     */
    private TvStatusListener statusListener;

    /**
     * Set only by startCasting and held weakly so the presenter does not keep the activity alive;
     * cleared after its menu is invalidated once. It is dereferenced in onTVStatusChanged, so
     * startCasting must run before any TV status arrives.
     */
    WeakReference<Activity> activityRef;

    public CastPresenter(CastController castController, DialogFactory dialogFactory,
            WifiStateMonitor wifiStateMonitor, ContextMenuHelper menuHelper,
            ApiConfigManager apiConfig, WifiStatusProvider networkChecker,
            SlideshowManager slideshowManager, ScreenCastAnalytics analytics,
            PermissionManager permissionManager
    ) {
        this.castController = castController;
        this.dialogFactory = dialogFactory;
        this.wifiStateMonitor = wifiStateMonitor;
        this.menuHelper = menuHelper;
        this.apiConfig = apiConfig;
        this.networkChecker = networkChecker;
        this.slideshowManager = slideshowManager;
        this.analytics = analytics;
        this.permissionManager = permissionManager;
    }

    /**
     * Only hides the slideshow item when no cast connection exists; showing it again is left to
     * setupMenu.
     */
    public void prepareMenu(Menu menu) {
        if (!castController.isConnected()) {
            menuHelper.hideItem(menu, R.id.context_create_slideshow);
        }
    }

    /**
     * Skipped once the dont-show flag for the slideshow content dialog is true; the flag is read
     * here but not written in this class.
     */
    public void showSelectContentDialog(FragmentActivity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences("cast_pref", Context.MODE_PRIVATE);
        boolean dontShowAgain = sharedPref.getBoolean("select_slideshow_content_dialog_dont_show", false);
        if (!dontShowAgain) {
            dialogFactory.showCastDialog(activity, new SlideshowContentDialog());
        }
    }

    /**
     * Shows the one-time info only while a TV is connected and records the flag right after
     * showing it, so later calls skip it; apply() writes the preference asynchronously.
     */
    public void showNotificationDialog(FragmentActivity activity) {
        if (tvConnected) {
            SharedPreferences sharedPref = activity.getSharedPreferences("cast_pref", Context.MODE_PRIVATE);
            boolean firstLaunch = !sharedPref.getBoolean("cast_dialog_notification_shown", false);
            if (firstLaunch) {
                dialogFactory.showCastDialog(activity, new OneTimeCastInfoDialog());
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("cast_dialog_notification_shown", true);
                editor.apply();
            }
        }
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isTvConnected() {
        return tvConnected;
    }

    /**
     * Without Wi-Fi only the warning dialog is shown. When already connected, the user is asked to
     * disconnect; otherwise the device picker opens.
     */
    public void onCastRequested(FragmentActivity activity, CastingTriggerSource castingTriggerSource) {
        if (!networkChecker.isWifiConnected()) {
            showWifiRequiredDialog(activity);
            return;
        }
        if (castController.isConnected()) {
            // Stays empty when the controller reports no device, so the disconnect message then
            // ends without a quoted device name.
            String device = "";
            if (castController.getDevice() != null) {
                device = "\"" + castController.getDevice().getName() + "\"?";
            }
            DialogDetails dialogDetails = new DialogDetails(activity,
                    DialogDetails.MessageType.INFORMATION, activity.getString(R.string.cast_disconnect),
                    activity.getString(R.string.cast_disconnect_message) + device,
                    activity.getString(R.string.disconnect),
                    new DialogClickListener(this, activity),
                    activity.getString(R.string.cast_cancel),
                    null);

            // The Disconnect button is handled by DialogClickListener; the Cancel button is given
            // no listener.
            dialogFactory.createAppCompatDialogFromDetails(dialogDetails).show();
        } else {
            showCastDialog(activity, castingTriggerSource, null);
        }
    }

    /**
     * Reports the outcome through the callback: false at once without Wi-Fi, true at once when
     * already connected; otherwise the callback is handed to the cast dialog fragment.
     */
    public void onCastRequestedWithCallback(FragmentActivity activity,
            final CastDialogFragment.CastDialogListener callback, CastingTriggerSource castingTriggerSource) {
        if (!networkChecker.isWifiConnected()) {
            showWifiRequiredDialog(activity);
            callback.onConnectionResult(false);
            return;
        }
        if (castController.isConnected()) {
            callback.onConnectionResult(true);
        } else {
            showCastDialog(activity, castingTriggerSource, callback);
        }
    }

    public void registerAppListener(CastAppListener listener) {
        castController.addAppListener(listener);
    }

    public void stopConnecting() {
        connecting = false;
    }

    public void unregisterAppListener(CastAppListener listener)
    {
        castController.removeAppListener(listener);
    }

    public void setTvConnected(boolean tvConnected) {
        this.tvConnected = tvConnected;
    }

    public void startConnecting() {
        connecting = true;
    }

    public void setStatusListener(TvStatusListener statusListener) {
         this.statusListener =  statusListener;
    }

    /**
     * Uses a plain fragment when there is no callback. Every attempt is tracked in analytics,
     * labelled "Assistant" for the assistant trigger and "App" for any other source, including
     * null.
     */
    void showCastDialog(FragmentActivity activity, CastingTriggerSource castingTriggerSource,
                        CastDialogFragment.CastDialogListener callback) {
        if (callback == null) {
            dialogFactory.showCastDialog(activity, new CastDialogFragment());
        } else {
            dialogFactory.showCastDialog(activity,CastDialogFragment.newInstance(callback));
        }
        String triggerSource = castingTriggerSource == CastingTriggerSource.ASSISTANT ? "Assistant" : "App";
        //send analytics
        analytics.trackConnectionAttempted(triggerSource);
    }

    @Override
    public void onTVStatusChanged(TVStatus status) {

        switch (status) {

            // Marks the TV connected, asks the stored activity to rebuild its menu, then clears
            // the reference so only the first event after startCasting refreshes that menu.
            case TV_FOUND: {
                tvConnected = true;
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                    activityRef.clear();
                }
                // When cast is enabled, refreshCastSession unregisters this presenter from the
                // controller and stops casting.
                refreshCastSession();
            } break;

            // Only acts on a connected-to-disconnected change, so repeated TV_LOST or
            // TV_NOT_FOUND events are ignored.
            case TV_LOST:
            case TV_NOT_FOUND: {
                if (tvConnected) {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                        activityRef.clear();
                    }
                    tvConnected = false;
                    refreshCastSession();
                }
            } break;
        }

        if (statusListener != null) {
            statusListener.onTVStatusChanged(status);
        }
    }

    /**
     * Each APP_CONNECTED creates a new handler and adds it; APP_DISCONNECTED removes only the
     * handler held in appHandler, and does nothing if no APP_CONNECTED has come yet.
     */
    public void onAppStatusChanged(AppStatus status) {
        if (AppStatus.APP_CONNECTED == status) {
            appHandler = new NetworkStateHandler();
            wifiStateMonitor.addHandler(appHandler);
        } else if (AppStatus.APP_DISCONNECTED == status && appHandler != null) {
            wifiStateMonitor.removeHandler(appHandler);
        }
    }

    /**
     * Shows an error only when no earlier error dialog is showing, the controller is connected and
     * no slideshow is running. GENERAL_ERROR uses the app's default text; any other error shows
     * its own message.
     */
    public void showError(FragmentActivity activity, SmartViewError error) {
        if ((castDialog == null || !castDialog.isShowing()) && castController.isConnected()) {
            if (!slideshowManager.isSlideshowActive()) {
                String msg = activity.getString(R.string.smart_tv_default_error_msg);
                if (!SmartViewError.GENERAL_ERROR.equals(error)) {
                    msg = error.getMessage();
                }
                DialogDetails dialogDetails = new DialogDetails(activity,
                        DialogDetails.MessageType.ERROR, null, msg, activity.getString(R.string.ok),
                        null, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Kept in castDialog so the visibility check above can hold back overlapping error
                // dialogs.
                castDialog = dialogFactory.createLegacyAlertDialog(dialogDetails);
                castDialog.setOwnerActivity(activity);
                dialogFactory.showDialog(activity, castDialog);
            }
        }
    }

    /**
     * Left empty: media events, app connection changes and errors from the controller are ignored
     * by this presenter.
     */
    @Override
    public void onMediaEvent(MediaEvent state, Device device) {

    }

    @Override
    public void onAppConnectionStatusChanged(AppStatus status) {

    }

    @Override
    public void onError(SmartViewError error) {

    }

    /**
     * Receives network changes from wifiStateMonitor as messages whose what field is the network
     * type and whose obj is the detailed state as a String, and dismisses the controller's dialog
     * when Wi-Fi reports DISCONNECTED.
     */
    class NetworkStateHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            String detailedState = (String) (msg.obj);
            int networkType = msg.what;

            // Compares by name because obj carries a String, e.g. "DISCONNECTED" together with
            // what equal to TYPE_WIFI triggers the dismissal.
            if (detailedState.equals(NetworkInfo.DetailedState.DISCONNECTED.toString()) &&
                    ConnectivityManager.TYPE_WIFI == networkType) {
                castController.dismissDialog();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * The secondary button opens settings through permissionManager; the OK button is given no
     * listener.
     */
    void showWifiRequiredDialog(FragmentActivity activity) {
        DialogDetails dialogDetails = new DialogDetails(activity, DialogDetails.MessageType.WARNING,
                activity.getString(R.string.wifi_required_title), activity.getString(R.string.wifi_required_msg),
                activity.getString(R.string.ok), null, activity.getString(R.string.wifi_settings),
                (dialog1, which) -> permissionManager.openSettings(activity));

        Dialog alertDialog = dialogFactory.createAppCompatDialogFromDetails(dialogDetails);
        alertDialog.setOwnerActivity(activity);
        dialogFactory.showDialog(activity, alertDialog);
    }

    /**
     * Does nothing when cast is disabled or a connection already exists. Otherwise it stores the
     * activity for the later menu refresh, registers for TV events and then starts discovery with
     * the media projection result code.
     */
    public void startCasting(Activity activity, int mediaProjectionResultCode) {
        if (apiConfig.isCastEnabled() && !castController.isConnected()) {
            activityRef = new WeakReference<>(activity);
            castController.addListener(this);
            castController.startDiscovery(mediaProjectionResultCode);
        }
    }

    /**
     * Also called from onTVStatusChanged on TV_FOUND and when a connected TV is lost.
     */
    public void refreshCastSession() {
        if (apiConfig.isCastEnabled()) {
            castController.removeListener(this);
            castController.stopCasting();
        }
    }

    /**
     * The slideshow item starts hidden and is shown only while the controller is connected. TV
     * found but not connected sets the cast icon; connected shows the slideshow item and hides
     * print_shop when the slideshow item exists; otherwise cast and slideshow get show-as-action
     * flag 0 and print_shop gets flag 2.
     */
    public void setupMenu(Menu menu) {
        menuHelper.hideItem(menu, R.id.context_create_slideshow);
        if (!apiConfig.isCastEnabled()) {
            menuHelper.hideItem(menu, R.id.connect_tv);
            return;
        }
        if (tvConnected && !castController.isConnected()) {
            MenuItem item = menu.findItem(R.id.connect_tv);
            if (item != null) {
                item.setIcon(R.drawable.asset_action_cast);
            }
            menuHelper.setShowAsAction(menu, 0, R.id.context_create_slideshow);
            menuHelper.setShowAsAction(menu, 2, R.id.connect_tv);
        } else if (castController.isConnected()) {
            menuHelper.showItem(menu, R.id.context_create_slideshow);
            // findItem returns null when the menu has no slideshow item; in that case print_shop
            // is set to flag 2 instead of being hidden.
            boolean willPrintVisible = menu.findItem(R.id.context_create_slideshow) != null;
            if (willPrintVisible) {
                menuHelper.hideItem(menu, R.id.print_shop);
            } else {
                menuHelper.setShowAsAction(menu, 2, R.id.print_shop);
            }
            menuHelper.setShowAsAction(menu, 2, R.id.context_create_slideshow);
            menuHelper.setShowAsAction(menu, 2, R.id.connect_tv);
        } else {
            menuHelper.setShowAsAction(menu, 0, R.id.context_create_slideshow);
            menuHelper.setShowAsAction(menu, 0, R.id.connect_tv);
            menuHelper.setShowAsAction(menu, 2, R.id.print_shop);
        }
    }
}
