/*
 * Decides which runtime permissions to ask for and asks either through the system or through the
 * app's own dialog activity. It keeps per-group denied flags in the "GeneralPref" preferences and
 * keeps sync settings in step with grant state. Calls to requestPermissions register a callback
 * under a counted request code. The activity's result comes back through onSyncPermissionResult,
 * which posts it to a main-looper handler that hands it to that callback at most once. The handler
 * also owns the listener set, so listeners are added, removed and notified on the main thread in
 * the order posted. requestPermissionsFor uses shouldShowRationale and the denied flags to choose
 * between a system request and a direct result plus dialog.
 */
package com.bridato.syncdrive.android.model.permission;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.resources.StringResources;
import com.tracfone.simple.cloud.R;
import common.platform.util.thread.handler.HandlerFactory;
import common.platform.util.thread.handler.LooperProvider;
import app.permission.base.PermissionBase;
import app.permission.request.PermissionRequester;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PermissionManager {

    /**
     * Callbacks waiting for a result, keyed by the counted request code (100 to 10099). An entry
     * is added in requestPermissions and removed by handler message 1, so each callback fires at
     * most once.
     */
    private final HashMap<Integer, PendingRequest> pendingRequests = new HashMap<>();
    /**
     * Touched only inside the handler callback (messages 2, 3 and 4), so it is only read or
     * changed on the main thread. Being a set, adding the same listener twice keeps one entry.
     */
    private final HashSet<PermissionChangeListener> listeners = new HashSet<>();
    private final SyncSettingsManager syncPreferences;
    private final PermissionHelper requestFactory;
    private final PermissionBase permissionChecker;
    private final PermissionRequester permissionRequester;
    private final Context context;
    private final Logger logger;
    private final Handler handler;
    private final StringResources stringResources;
    /**
     * Next counter value, 0 to 9999. requestPermissions adds 100 to turn it into a request code
     * and advances it modulo 10000.
     */
    private int requestCounter;

    public PermissionManager(SyncSettingsManager syncPreferences, PermissionHelper requestFactory, PermissionBase permissionChecker,
            PermissionRequester permissionRequester, HandlerFactory appState, Context context, LooperProvider threadPool,
            Logger logger, AppVersionInfo appVersionInfo, StringResources stringResources) {
        this.syncPreferences = syncPreferences;
        this.requestFactory = requestFactory;
        this.permissionChecker = permissionChecker;
        this.permissionRequester = permissionRequester;
        this.context = context;
        this.logger = logger;
        this.stringResources = stringResources;
        // Message codes: 1 delivers a tracked result (arg1 = request code, arg2 = grant status); 2
        // and 3 add and remove the listener in obj; 4 notifies listeners; 5 passes current grant
        // results to the activity in obj.
        Handler.Callback messageHandler = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {
                        // deliver the result of a tracked request to its callback
                        PendingRequest pending = pendingRequests.remove(msg.arg1);
                        if (pending != null) {
                            pending.callback.onPermissionResult(msg.arg2, pending.payload);
                        }
                    }
                        return true;
                    case 2:
                        // add a permission change listener
                        PermissionChangeListener listener = (PermissionChangeListener) msg.obj;
                        listeners.add(listener);
                        return true;
                    case 3:
                        // remove a permission change listener
                        PermissionChangeListener removedListener = (PermissionChangeListener) msg.obj;
                        listeners.remove(removedListener);
                        return true;
                    case 4:
                        // notify all listeners of a permission change
                        for (PermissionChangeListener changeListener : listeners) {
                            changeListener.onPermissionChanged();
                        }
                        return true;
                    case 5:
                        // hand the current grant results to the activity without asking again
                        ActivityCompat.OnRequestPermissionsResultCallback resultCallback =
                                (ActivityCompat.OnRequestPermissionsResultCallback) msg.obj;
                        // The cast above throws unless obj implements
                        // OnRequestPermissionsResultCallback. requestPermissionsFor puts the
                        // activity there, so the activity must implement it. The bundle keys match
                        // the ones written there.
                        Bundle extras = msg.getData();
                        resultCallback.onRequestPermissionsResult(
                                extras.getInt("com.bridato.syncdrive.android.permission.extra.REQUEST_CODE"),
                                extras.getStringArray("com.bridato.syncdrive.android.permission.extra.PERMISSIONS"),
                                extras.getIntArray("com.bridato.syncdrive.android.permission.extra.GRANT_RESULTS"));
                        return true;
                    default:
                }
                // Unknown codes return false, so the Handler falls back to its own handleMessage.
                return false;
            }
        };
        // Bound to the main looper, so every message above runs on the main thread whichever
        // thread posts it.
        this.handler = new Handler(Looper.getMainLooper(), messageHandler);
    }

    /**
     * Starts the dialog activity for a result in its per-request mode (permission_code 1), showing
     * the two given strings. requestPermissionsFor always passes requestCode 987.
     */
    private void startPermissionDialog(Activity activity, String title, String text, int requestCode) {
        Intent intent = new Intent("com.bridato.syncdrive.intent.action.PERMISSION_DIALOG_ACTIVITY");
        intent.putExtra("permission_dialog_text", title);
        intent.putExtra("permission_dialog_text_request", text);
        intent.putExtra("permission_code", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Keeps one sync setting in step with its permission group: an enabled setting whose
     * permissions are missing becomes "-1", and a "-1" setting becomes "1" once all are granted.
     * Any other value is left as it is. Example: contacts sync "1" with contacts revoked becomes
     * "-1", and after the grant it returns to "1".
     */
    private void syncPermissionPreference(String[] permission, String preference) {
        if (!PermissionManager.this.allPermissionsGranted(context, permission) && syncPreferences
                .isSettingEnabled(preference)) {
            syncPreferences.saveSetting(preference, "-1");
        } else if (PermissionManager.this.allPermissionsGranted(context, permission)) {
            if ("-1".equals(syncPreferences.getSetting(preference))) {
                syncPreferences.saveSetting(preference, "1");
            }
        }
    }

    /**
     * Opens the dialog activity in its general mode (permission_code 2). FLAG_ACTIVITY_NEW_TASK is
     * needed because it starts from the stored Context rather than from an Activity.
     */
    public void showPermissionDialog() {
        Intent intent = new Intent("com.bridato.syncdrive.intent.action.PERMISSION_DIALOG_ACTIVITY");
        intent.putExtra("permission_code", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system Settings home screen, not this app's detail page.
     */
    public void openSettings(Activity activity) {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
    }

    /**
     * Posted to the main thread like addListener, so a removal queued after an add takes effect
     * after it.
     */
    public void removeListener(PermissionChangeListener listener) {
        handler.obtainMessage(3, listener).sendToTarget();
    }

    @SuppressLint("InlinedApi")
    public void openAllFilesAccessSettings(Activity activity) {
        // The package: URI scopes the all-files-access screen to this app.
        activity.startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                android.net.Uri.parse("package:" + activity.getPackageName())));
    }

    /**
     * Sets the denied flag of every group that contains permission, so a permission listed in several
     * groups sets several flags. Returns true if any group matched.
     */
    boolean markPermissionDenied(Activity activity, String permission) {
        boolean anyMatched = false;
        // Flags live in the private "GeneralPref" file. shouldShowRationale and requestPermissions
        // read them to decide whether a group has been marked already.
        SharedPreferences.Editor editor = activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE).edit();
        if (containsPermission(PermissionGroups.ACCOUNTS_CONTACTS_GROUP, permission)) {
            editor.putBoolean("checked_contacts_deny", true).apply();
            anyMatched = true;
        }
        if (containsPermission(PermissionGroups.SMS_GROUP, permission)) {
            editor.putBoolean("checked_messages_deny", true).apply();
            anyMatched = true;
        }

        if (containsPermission(PermissionGroups.EXTENDED_STORAGE_PERMISSIONS, permission)) {
            editor.putBoolean("checked_storage_deny", true).apply();
            anyMatched = true;
        }

        if (containsPermission(PermissionGroups.PHONE_STATE_PERMISSION, permission)) {
            editor.putBoolean("checked_phone_deny", true).apply();
            anyMatched = true;
        }

        if (containsPermission(PermissionGroups.CALL_LOG_GROUP, permission)) {
            editor.putBoolean("checked_call_logs_deny", true).apply();
            anyMatched = true;
        }

        if (containsPermission(PermissionGroups.CAMERA_PERMISSIONS, permission)) {
            editor.putBoolean("checked_camera_deny", true).apply();
            anyMatched = true;
        }
        return anyMatched;
    }

    /**
     * An empty array yields true, which is why onSyncPermissionResult checks the length first.
     */
    public boolean allGranted(int[] grantResults) {
        for (int status : grantResults) {
            if (status != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when no wanted group is missing. One missing group gets that group's ready-made
     * request from requestFactory. Two or three missing groups get one combined request with code
     * 6 and the optional-permission texts. Example: contacts and SMS wanted and both missing, call
     * logs granted: none of the first three branches match, so the builder holds the contacts and
     * SMS groups.
     */
    public PermissionRequest buildRequest(Context context, boolean contactSync, boolean smsSync, boolean logSync) {
        PermissionRequest action = null;

        // Each flag is true only when that sync is wanted and its group is not fully granted.
        boolean contactPermissionNotGranted =
                contactSync && !allPermissionsGranted(context, PermissionGroups.ACCOUNTS_CONTACTS_GROUP);
        boolean smsPermissionNotGranted = smsSync && !allPermissionsGranted(context, PermissionGroups.SMS_GROUP);
        boolean callLogsPermissionNotGranted =
                logSync && !allPermissionsGranted(context, PermissionGroups.CALL_LOG_GROUP);
        if (contactPermissionNotGranted && !smsPermissionNotGranted && !callLogsPermissionNotGranted) {
            action = requestFactory.createContactsRequest();
        } else if (!contactPermissionNotGranted && smsPermissionNotGranted && !callLogsPermissionNotGranted) {
            action = requestFactory.createMessagesRequest();
        } else if (!contactPermissionNotGranted && !smsPermissionNotGranted && callLogsPermissionNotGranted) {
            action = requestFactory.createCallLogsRequest();
        } else if (contactPermissionNotGranted || smsPermissionNotGranted || callLogsPermissionNotGranted) {
            PermissionRequest.Builder builder = new PermissionRequest.Builder(6);
            if (contactPermissionNotGranted) {
                builder.addPermissions(PermissionGroups.ACCOUNTS_CONTACTS_GROUP);
            }
            if (smsPermissionNotGranted) {
                builder.addPermissions(PermissionGroups.SMS_GROUP);
            }
            if (callLogsPermissionNotGranted) {
                builder.addPermissions(PermissionGroups.CALL_LOG_GROUP);
            }
            // The texts come from requestFactory's context, not from this class's own context
            // field.
            builder.setMessage(requestFactory.context.getString(R.string.optional_permission_request_message));
            builder.setTitle(requestFactory.context.getString(R.string.optional_permission_request_title));
            action = builder.build();
        }
        return action;
    }

    /**
     * Returns true when a system request should go out. A permission whose rationale is due is
     * marked and forces true. A permission with no rationale due (never asked, or denied for good)
     * forces true only while its group's flag is still unset, and then marks that group. Example:
     * contacts never asked gives no rationale and an unset flag, so the group is marked and true
     * is returned. After a permanent denial the flag is already set, so false is returned and
     * requestPermissionsFor shows the app's dialog instead.
     */
    public boolean shouldShowRationale(Activity activity, String[] permissions) {
        boolean requestPermission = false;
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // mark the permission group as denied unless it already is
                if (containsPermission(PermissionGroups.ACCOUNTS_CONTACTS_GROUP, permission)) {
                    if (!activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                            .getBoolean("checked_contacts_deny", false)) {
                        // markPermissionDenied returns true here because the enclosing check
                        // already found a group, so once true the result never goes back to false.
                        requestPermission = markPermissionDenied(activity, permission);
                    }
                } else if (containsPermission(PermissionGroups.SMS_GROUP, permission)) {
                    if (!activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                            .getBoolean("checked_messages_deny", false)) {
                        requestPermission = markPermissionDenied(activity, permission);
                    }
                } else if (containsPermission(PermissionGroups.EXTENDED_STORAGE_PERMISSIONS, permission)) {
                    if (!activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                            .getBoolean("checked_storage_deny", false)) {
                        requestPermission = markPermissionDenied(activity, permission);
                    }
                } else if (containsPermission(PermissionGroups.PHONE_STATE_PERMISSION, permission)) {
                    if (!activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                            .getBoolean("checked_phone_deny", false)) {
                        requestPermission = markPermissionDenied(activity, permission);
                    }
                } else if (containsPermission(PermissionGroups.CALL_LOG_GROUP, permission)) {
                    if (!activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                            .getBoolean("checked_call_logs_deny", false)) {
                        requestPermission = markPermissionDenied(activity, permission);
                    }
                } else if (containsPermission(PermissionGroups.CAMERA_PERMISSIONS, permission)
                        && !activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                                .getBoolean("checked_camera_deny", false)) {
                    requestPermission = markPermissionDenied(activity, permission);
                }
            } else {
                // Rationale is due, so the permission was denied before. Its groups are marked and
                // a system request is still wanted.
                markPermissionDenied(activity, permission);
                requestPermission = true;
            }
        }

        return requestPermission;
    }

    @TargetApi(29)
    public boolean checkMediaLocationPermission(Activity activity) {
        // Outside scoped storage the method returns true without checking anything.
        if (MediaStoreHelper.isScopedStorage()) {
            logger.debug("d", "isExternalStorageScoped");
            // ACCESS_MEDIA_LOCATION is asked for only after the basic storage permissions are
            // held. If storage is missing, this returns true and nothing is requested.
            if (allPermissionsGranted(activity, Permissions.Companion.getBasicStoragePermissions()) && !isPermissionGranted(
                    activity, "android.permission.ACCESS_MEDIA_LOCATION")) {
                logger.debug("d", "request ACCESS_MEDIA_LOCATION permission");
                // ACCESS_MEDIA_LOCATION is requested on its own
                permissionRequester.requestPermissions(activity, new String[] { "android.permission.ACCESS_MEDIA_LOCATION" },
                        13);
                // false tells the caller that a request went out with code 13.
                return false;
            }
        }
        return true;
    }


    @TargetApi(28)
    public boolean checkCallLogsPermission(Activity activity) {
        // Returns true when the group is held. Otherwise it sends the ready-made call-log request
        // through requestPermissionsFor and returns false, leaving the outcome to the later
        // result.
        if (!allPermissionsGranted(activity, PermissionGroups.CALL_LOG_GROUP)) {
            PermissionRequest request = requestFactory.createCallLogsRequest();
            requestPermissionsFor(activity, request);
            return false;
        }
        return true;
    }

    public boolean checkAdditionalPermission(Activity activity) {
        // Same pattern as the other check methods, but the request is built here with code 14,
        // which requestMissingPermissions maps back to CALL_PHONE_PERMISSION.
        if (!allPermissionsGranted(activity, PermissionGroups.CALL_PHONE_PERMISSION)) {
            PermissionRequest.Builder builder = new PermissionRequest.Builder(14);
            builder.addPermissions(PermissionGroups.CALL_PHONE_PERMISSION);
            builder.setMessage(requestFactory.context.getString(R.string.optional_permission_request_message));
            builder.setTitle(requestFactory.context.getString(R.string.optional_permission_request_title));
            PermissionRequest request = builder.build();
            requestPermissionsFor(activity, request);
            return false;
        }
        return true;
    }

    public boolean checkCameraPermission(Activity activity) {
        // Code 12 has no case in requestMissingPermissions, which would map it to
        // FULL_PERMISSIONS.
        if (!allPermissionsGranted(activity, PermissionGroups.CAMERA_PERMISSIONS)) {
            PermissionRequest.Builder builder = new PermissionRequest.Builder(12);
            builder.addPermissions(PermissionGroups.CAMERA_PERMISSIONS);
            builder.setMessage(requestFactory.context.getString(R.string.optional_permission_request_message));
            builder.setTitle(requestFactory.context.getString(R.string.optional_permission_request_title));
            PermissionRequest request = builder.build();
            requestPermissionsFor(activity, request);
            return false;
        }
        return true;
    }

    public boolean checkContactsPermission(Activity activity) {
        // Contacts and messages reuse requestFactory's ready-made requests, whose codes are set
        // there.
        if (!allPermissionsGranted(activity, PermissionGroups.ACCOUNTS_CONTACTS_GROUP)) {
            PermissionRequest request = requestFactory.createContactsRequest();
            requestPermissionsFor(activity, request);
            return false;
        }
        return true;
    }

    public boolean checkMessagesPermission(Activity activity) {
        if (!allPermissionsGranted(activity, PermissionGroups.SMS_GROUP)) {
            PermissionRequest request = requestFactory.createMessagesRequest();
            requestPermissionsFor(activity, request);
            return false;
        }
        return true;
    }

    public boolean isPermissionGranted(Context context, String permission) {
        // Any status other than PERMISSION_GRANTED counts as not granted.
        return permissionChecker.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean allPermissionsGranted(Context context, String[] permissions) {
        for (String permissionName : permissions) {
            int permission = this.permissionChecker.checkPermission(context, permissionName);
            // The loop stops at the first missing permission, and an empty array counts as granted.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                logger.debug("d", "checkSelfPermissions(), permission not granted: %s", permissionName);
                return false;
            }
        }
        return true;
    }

    boolean containsPermission(String[] permissions, String permission) {
        // Linear search by String.equals over the group array.
        return Arrays.asList(permissions).contains(permission);
    }

    /**
     * Runs syncPermissionPreference for the three permission-backed sync settings. Document sync
     * has no permission check here, so a "-1" there is always restored to "1".
     */
    public void syncPermissionStates() {
        syncPermissionPreference(PermissionGroups.ACCOUNTS_CONTACTS_GROUP, "contacts.sync");
        syncPermissionPreference(PermissionGroups.SMS_GROUP, "messages.sync");
        syncPermissionPreference(PermissionGroups.CALL_LOG_GROUP, "calllogs.sync");

        if ("-1".equals(syncPreferences.getSetting("document.sync"))) {
            syncPreferences.saveSetting("document.sync", "1");
        }
    }

    /**
     * Builds the request from the payload, gives it the next counted code and records the callback
     * under that code, then either reports success at once or asks. Success found here is posted
     * as handler message 1, the same path onSyncPermissionResult uses, so the callback runs on the
     * main thread and not inside this call. Example: counter 9999 gives code 10099 and wraps the
     * counter to 0.
     */
    public int requestPermissions(Activity activity, PermissionRequestCallback callback, Object payload) {
        PermissionRequest request = callback.buildRequest(payload);

        int id = requestCounter;
        requestCounter = (id + 1) % 10000;
        // Adding 100 keeps counted codes clear of the fixed codes 2, 4 and 7 that
        // onSyncPermissionResult handles itself.
        int requestCode = id + 100;
        request.setRequestCode(requestCode);
        // Registered before any request or post, so a result arriving for this code already finds
        // its callback.
        pendingRequests.put(requestCode, new PendingRequest(callback, payload));

        if (allPermissionsGranted(activity, request.getPermissions())) {
            // already granted: reset the denied flags and report success
            clearDeniedFlags(activity, request.getPermissions());
            // obj carries the code again, but the handler reads only arg1 and arg2.
            handler.obtainMessage(1, requestCode, PackageManager.PERMISSION_GRANTED, requestCode)
                    .sendToTarget();
        } else {

            // The request is sent first, as a rebuilt copy that carries the counted code, so that
            // shouldShowRationale sees a permission never asked yet before the flags below mark it.
            PermissionRequest.Builder builder = request.toBuilder();
            builder.setRequestCode(requestCode);
            requestPermissionsFor(activity, builder.build());

            String[] permissions = request.getPermissions();
            for (String permission : permissions) {
                // Same marking as shouldShowRationale, but here the return values are not used.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // mark the permission group as denied unless it already is
                    if (containsPermission(PermissionGroups.ACCOUNTS_CONTACTS_GROUP, permission)) {
                        if (!activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                                .getBoolean("checked_contacts_deny", false)) {
                            markPermissionDenied(activity, permission);
                        }
                    } else if (containsPermission(PermissionGroups.SMS_GROUP, permission)) {
                        if (!activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                                .getBoolean("checked_messages_deny", false)) {
                            markPermissionDenied(activity, permission);
                        }
                    } else if (containsPermission(PermissionGroups.EXTENDED_STORAGE_PERMISSIONS, permission)) {
                        if (!activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                                .getBoolean("checked_storage_deny", false)) {
                            markPermissionDenied(activity, permission);
                        }
                    } else if (containsPermission(PermissionGroups.PHONE_STATE_PERMISSION, permission)) {
                        if (!activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                                .getBoolean("checked_phone_deny", false)) {
                            markPermissionDenied(activity, permission);
                        }
                    } else if (containsPermission(PermissionGroups.CALL_LOG_GROUP, permission)) {
                        if (!activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                                .getBoolean("checked_call_logs_deny", false)) {
                            markPermissionDenied(activity, permission);
                        }
                    } else if (containsPermission(PermissionGroups.CAMERA_PERMISSIONS, permission)
                            && !activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
                                    .getBoolean("checked_camera_deny", false)) {
                        markPermissionDenied(activity, permission);
                    }
                } else {
                    // A due rationale clears the denied flags of every group in the whole request,
                    // not just this permission's, so later permissions in the loop can set their
                    // flags again.
                    if (activity.shouldShowRequestPermissionRationale(permission)) {
                        clearDeniedFlags(activity, permissions);
                    }
                }
            }
        }
        // This is the key stored in pendingRequests, so the caller can match the later result to
        // this request.
        return requestCode;
    }

    /**
     * Devices with telephony get the phone-state set, others the storage set.
     */
    public String[] getDefaultPermissions() {
        if (!hasTelephony()) {
            return PermissionGroups.STORAGE_PERMISSIONS;
        } else {
            return PermissionGroups.PHONE_STATE_PERMISSIONS;
        }
    }

    public boolean hasTelephony() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }


    /**
     * True when the call-phone permission is missing and at least one of its entries has no
     * rationale due, which also covers a permission never asked yet. The loop stops at the first
     * such entry. Held permissions give false.
     */
    public boolean hasDeniedPermanently(Activity activity) {
        boolean shouldShowRationale = true;
        if (allPermissionsGranted(activity, PermissionGroups.CALL_PHONE_PERMISSION)) {
            return false;
        } else {
            for (String permission : PermissionGroups.CALL_PHONE_PERMISSION) {
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                if (!shouldShowRationale) {
                    break;
                }
            }
        }
        return !shouldShowRationale;
    }

    public PermissionRequest buildSyncRequest(Context context) {
        // A sync counts as wanted when its setting is "-1", the marker syncPermissionPreference
        // leaves for an enabled sync lacking permission, or when the setting reports enabled.
        return buildRequest(context, "-1".equals(syncPreferences.getSetting("contacts.sync")) || syncPreferences
                .isSettingEnabled("contacts.sync"), "-1".equals(syncPreferences.getSetting("messages.sync"))
                || syncPreferences.isSettingEnabled("messages.sync"),
                "-1".equals(syncPreferences.getSetting("calllogs.sync")) || syncPreferences
                        .isSettingEnabled("calllogs.sync"));
    }

    /**
     * Receives the activity's permission results. For any code, listeners are notified and sync
     * settings re-checked first. Tracked codes then go to their callback through message 1. Fixed
     * codes 2, 4 and 7 switch contacts, messages or call-log sync to "1" or "0". Other codes
     * change nothing more.
     */
    public void onSyncPermissionResult(int requestCode, int[] grantResults) {
        handler.sendEmptyMessage(4);
        syncPermissionStates();
        // An empty grant array counts as denied, unlike allGranted alone, which returns true for
        // it.
        boolean granted = grantResults.length > 0 && allGranted(grantResults);
        // Only a membership test here. The entry is removed later on the main thread when message
        // 1 runs.
        if (this.pendingRequests.containsKey(requestCode)) {
            // result of a request made through requestPermissions
            int result = granted ? PackageManager.PERMISSION_GRANTED :
                    PackageManager.PERMISSION_DENIED;
            handler.obtainMessage(1, requestCode, result, requestCode).sendToTarget();
        } else {
            // request codes that update the sync settings directly
            switch (requestCode) {
                case 2:
                    if (!granted) {
                        syncPreferences.saveSetting("contacts.sync", "0");
                    } else {
                        syncPreferences.saveSetting("contacts.sync", "1");
                    }
                    break;
                case 4:
                    if (!granted) {
                        syncPreferences.saveSetting("messages.sync", "0");
                    } else {
                        syncPreferences.saveSetting("messages.sync", "1");
                    }
                    break;
                case 7:
                    if (!granted) {
                        syncPreferences.saveSetting("calllogs.sync", "0");
                    } else {
                        syncPreferences.saveSetting("calllogs.sync", "1");
                    }
                    break;
            }
        }
    }

    /**
     * Posted rather than added directly, so the set is only changed on the main thread.
     */
    public void addListener(PermissionChangeListener listener) {
        handler.obtainMessage(2, listener).sendToTarget();
    }

    /**
     * Either asks the system, when shouldShowRationale says so, or skips the system prompt. In
     * that case it posts the current grant results to the activity as message 5, so the activity's
     * onRequestPermissionsResult runs as if it had asked. It then opens the app's dialog for the
     * first permission's group with code 987. permissions must not be empty, since that path reads
     * permissions[0].
     */
    public void requestPermissionsFor(Activity activity, PermissionRequest request) {
        String[] permissions = request.getPermissions();
        if (shouldShowRationale(activity, permissions)) {
            permissionRequester.requestPermissions(activity, permissions, request.getRequestCode());
        } else {
            // These are current states, not forced denials, so permissions already held show as
            // granted in the posted result.
            int[] results = new int[permissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = permissionChecker.checkPermission(activity, permissions[i]);
            }
            Message message = handler.obtainMessage(5, activity);
            Bundle extras = new Bundle();
            extras.putInt("com.bridato.syncdrive.android.permission.extra.REQUEST_CODE", request.getRequestCode());
            extras.putStringArray("com.bridato.syncdrive.android.permission.extra.PERMISSIONS", permissions);
            extras.putIntArray("com.bridato.syncdrive.android.permission.extra.GRANT_RESULTS", results);
            message.setData(extras);
            message.sendToTarget();

            // Only the first permission picks the dialog, so a mixed request shows one group's
            // text. A first permission that belongs to none of the groups shows no dialog.
            String firstPermission = permissions[0];
            if (containsPermission(PermissionGroups.ACCOUNTS_CONTACTS_GROUP, firstPermission)) {
                startPermissionDialog(activity, context.getString(R.string.permission_text_address_book),
                        context.getString(R.string.permission_request_address_book), 987);
            } else if (containsPermission(PermissionGroups.SMS_GROUP, firstPermission)) {
                startPermissionDialog(activity, context.getString(R.string.permission_text_message),
                        context.getString(R.string.permission_request_messages), 987);
            } else if (containsPermission(PermissionGroups.EXTENDED_STORAGE_PERMISSIONS, firstPermission)) {
                startPermissionDialog(activity, context.getString(R.string.permission_text_storage),
                        context.getString(R.string.permission_request_storage), 987);

            } else if (containsPermission(PermissionGroups.PHONE_STATE_PERMISSION, firstPermission)) {
                startPermissionDialog(activity, context.getString(R.string.permission_text_phone),
                        context.getString(R.string.permission_request_phone), 987);

            } else if (containsPermission(PermissionGroups.CALL_LOG_GROUP, firstPermission)) {
                startPermissionDialog(activity, context.getString(R.string.permission_text_callLogs),
                        context.getString(R.string.permission_request_callLogs), 987);
            } else if (containsPermission(PermissionGroups.CAMERA_PERMISSIONS, firstPermission)) {
                startPermissionDialog(activity, context.getString(R.string.permission_request_camera),
                        context.getString(R.string.permission_request_camera), 987);
            }
        }
    }

    /**
     * Maps a request code to its group, drops permissions already held and asks for the rest under
     * the same code. Returns true if a request went out, false if everything was held. Codes 1 and
     * 10 share the phone-state set, and unlisted codes use FULL_PERMISSIONS. Example: code 2 with
     * one contacts permission already held asks only for the others.
     */
    public boolean requestMissingPermissions(Activity context, int requestCode) {
        String[] permissions;
        switch (requestCode) {
            case 1:
            case 10:
                permissions = PermissionGroups.PHONE_STATE_PERMISSIONS;
                break;
            case 2:
                permissions = PermissionGroups.ACCOUNTS_CONTACTS_GROUP;
                break;
            case 4:
                permissions = PermissionGroups.SMS_GROUP;
                break;
            case 6:
                permissions = PermissionGroups.OPTIONAL_PERMISSIONS_GROUP;
                break;
            case 14:
                permissions = PermissionGroups.CALL_PHONE_PERMISSION;
                break;
            case 11:
                permissions = PermissionGroups.STORAGE_PERMISSIONS;
                break;
            default:
                permissions = PermissionGroups.FULL_PERMISSIONS;
        }

        List<String> permissionsToRequest = new ArrayList<String>();

        for (String permission : permissions) {
            int permissionState = permissionChecker.checkPermission(context, permission);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            // toArray with a sized array keeps the group's order.
            permissionRequester.requestPermissions(context, permissionsToRequest.toArray(new String[permissionsToRequest
                    .size()]), requestCode);
            return true;
        }
        return false;
    }

    /**
     * Undoes markPermissionDenied for every permission given, setting each matching group's flag
     * to false. Returns true if any permission belonged to a group. An empty array clears nothing
     * and returns false.
     */
    boolean clearDeniedFlags(Activity activity, String[] permissions) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE).edit();
        boolean b = false;
        for (String permission : permissions) {
            if (containsPermission(PermissionGroups.ACCOUNTS_CONTACTS_GROUP, permission)) {
                editor.putBoolean("checked_contacts_deny", false).apply();
                b = true;
            }
            if (containsPermission(PermissionGroups.SMS_GROUP, permission)) {
                editor.putBoolean("checked_messages_deny", false).apply();
                b = true;
            }

            if (containsPermission(PermissionGroups.EXTENDED_STORAGE_PERMISSIONS, permission)) {
                editor.putBoolean("checked_storage_deny", false).apply();
                b = true;
            }

            if (containsPermission(PermissionGroups.PHONE_STATE_PERMISSION, permission)) {
                editor.putBoolean("checked_phone_deny", false).apply();
                b = true;
            }

            if (containsPermission(PermissionGroups.CALL_LOG_GROUP, permission)) {
                editor.putBoolean("checked_call_logs_deny", false).apply();
                b = true;
            }
            if (containsPermission(PermissionGroups.CAMERA_PERMISSIONS, permission)) {
                editor.putBoolean("checked_camera_deny", false).apply();
                b = true;
            }
        }
        return b;
    }

    /**
     * Pairs a callback with the payload that built its request, so onPermissionResult receives
     * that same object back.
     */
    static class PendingRequest {
        final PermissionRequestCallback callback;

        final Object payload;

        PendingRequest(PermissionRequestCallback callback, Object payload) {
            this.callback = callback;
            this.payload = payload;
        }
    }

    /**
     * Called on the main thread through message 4 each time onSyncPermissionResult runs, whatever
     * the result.
     */
    public interface PermissionChangeListener {
        void onPermissionChanged();
    }
}
