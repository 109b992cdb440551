/*
 * Turns a background intent into sync-setting changes, permission prompts or an app launch.
 * onBackgroundIntent passes the intent to the IntentHandler, then reads its "action" extra. A
 * non-empty action goes to handleAction once the default permissions are granted. With no action,
 * a nested intent is forwarded or the app is launched. handleAction maps each action name to sync
 * keys, and some actions need SMS or contacts permissions first. enableSyncForClasses sets each
 * key to true, reports it, and posts a backup start five seconds later.
 */
package com.minonia.android.backgroundactions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.logging.Logger;

import app.options.Options;

public class BackgroundActionHandler {
   private final ApiConfigManager apiConfigManager;
   /**
    * Kept as a Provider, and get() is called at every permission check rather than once in the
    * constructor.
    */
   private final javax.inject.Provider<PermissionManager> permissionChecker;
   private IntentHandler intentProcessor;
   private Logger appLogger;
   private ActivityLauncher activityLauncher;
   private SyncSettingsManager syncSettings;
   private BackupManager syncTrigger;
   private SettingsTracker settingsTracker;
   private final Handler handler;

   public BackgroundActionHandler(Logger appLogger, SyncSettingsManager syncSettings, BackupManager syncTrigger, IntentHandler intentProcessor, Options userSettings, SettingsTracker settingsTracker, javax.inject.Provider<PermissionManager> permissionChecker, ActivityLauncher activityLauncher, ApiConfigManager apiConfigManager, Handler handler) {
      this.appLogger = appLogger;
      this.syncSettings = syncSettings;
      this.syncTrigger = syncTrigger;
      this.intentProcessor = intentProcessor;
      this.settingsTracker = settingsTracker;
      this.permissionChecker = permissionChecker;
      this.activityLauncher = activityLauncher;
      this.apiConfigManager = apiConfigManager;
      this.handler = handler;
   }

   /**
    * Static, so the anonymous Runnable in enableSyncForClasses can reach the private syncTrigger
    * of the outer instance; the flag value 1 is passed through unchanged.
    */
   static void triggerBackup(BackgroundActionHandler actionHandler, Context context) {
      actionHandler.syncTrigger.startBackupWithFlags(context, 1);
   }

   private void launchAppIfRequested(boolean launchApp, Context context) {
      if (launchApp) {
         this.activityLauncher.launchApp(context);
      }

   }

   /**
    * When any permission in the group is missing, nothing is enabled and the app is not launched;
    * only the single-permission screen opens, receiving both permissionAction and the original
    * action.
    */
   private void enableAfterPermissionCheck(String[] dataClasses, boolean launchApp, Context context, String action, String permissionAction, String[] permissions) {
      if (this.permissionChecker.get().allPermissionsGranted(context, permissions)) {
         this.launchAppIfRequested(launchApp, context);
         this.enableSyncForClasses(context, dataClasses);
      } else {
         this.activityLauncher.launchSinglePermissionActivity(context, permissionAction, action);
      }

   }

   /**
    * A null action throws NullPointerException from the string switch; onBackgroundIntent never
    * passes one because it checks for an empty value first. Names matching no case are only
    * logged.
    */
   public void handleAction(Context context, String action, boolean launchApp) {
      switch(action) {
      case "enableDataClassPhotos": {
         String[] dataClasses = new String[]{"photos.sync"};
         this.launchAppIfRequested(launchApp, context);
         this.enableSyncForClasses(context, dataClasses);
         break;
      }
      case "enableDataClassPhotosAndVideos": {
         String[] dataClasses = new String[]{"photos.sync", "videos.sync"};
         this.launchAppIfRequested(launchApp, context);
         this.enableSyncForClasses(context, dataClasses);
         break;
      }
      case "enableDataClassMusic": {
         String[] dataClasses = new String[]{"music.sync"};
         this.launchAppIfRequested(launchApp, context);
         this.enableSyncForClasses(context, dataClasses);
         break;
      }
      case "enableDataClassVideos":
         this.launchAppIfRequested(launchApp, context);
         this.enableSyncForClasses(context, new String[]{"videos.sync"});
         break;
      case "enableDataClassDocuments": {
         String[] dataClasses = new String[]{"document.sync"};
         this.launchAppIfRequested(launchApp, context);
         this.enableSyncForClasses(context, dataClasses);
         break;
      }
      case "enableDataClassMessages":
         // On a tablet no sync key is changed, and the app is launched even when launchApp is
         // false.
         if (!this.apiConfigManager.isTablet()) {
            this.enableAfterPermissionCheck(new String[]{"messages.sync"}, launchApp, context, action, "ActionMessagesPermission", PermissionGroups.SMS_GROUP);
         } else {
            this.launchAppIfRequested(true, context);
         }
         break;
      case "enableDataClassCallHistory": {
         String[] dataClasses = new String[]{"calllogs.sync"};
         this.launchAppIfRequested(launchApp, context);
         this.enableSyncForClasses(context, dataClasses);
         break;
      }
      case "enableDataClassContacts":
         // Unlike messages, contacts needs the contacts group on tablets too.
         this.enableAfterPermissionCheck(new String[]{"contacts.sync"}, launchApp, context, action, "ActionContactsPermission", PermissionGroups.ACCOUNTS_CONTACTS_GROUP);
         break;
      case "enableDataClassAll":
         // One screen is opened at a time: the contacts group is checked first, then SMS on
         // non-tablets only. All seven keys are enabled only after both checks pass, and the list
         // is the same on tablets.
         if (!this.permissionChecker.get().allPermissionsGranted(context, PermissionGroups.ACCOUNTS_CONTACTS_GROUP)) {
            this.activityLauncher.launchSinglePermissionActivity(context, "ActionContactsPermission", action);
         } else if (!this.apiConfigManager.isTablet() && !this.permissionChecker.get().allPermissionsGranted(context, PermissionGroups.SMS_GROUP)) {
            this.activityLauncher.launchSinglePermissionActivity(context, "ActionMessagesPermission", action);
         } else {
            String[] dataClasses = new String[]{"contacts.sync", "photos.sync", "videos.sync", "music.sync", "document.sync", "messages.sync", "calllogs.sync"};
            this.launchAppIfRequested(launchApp, context);
            this.enableSyncForClasses(context, dataClasses);
         }
         break;
      default:
         this.appLogger.d("g", "handleBackgroundActionIntent, default action : %s ", action);
      }

   }

   public void onBackgroundIntent(Context context, Intent intent) {
      this.intentProcessor.handleIntent(intent);
      String action = intent.getStringExtra("action");
      this.appLogger.d("g", "handleBackgroundActionIntent, action : %s ", action);

      if (!TextUtils.isEmpty(action)) {
         // launchApp is false on this path, so a background action opens the app only where a
         // branch forces it, as enableDataClassMessages does on a tablet.
         String[] permissions = this.permissionChecker.get().getDefaultPermissions();
         if (this.permissionChecker.get().allPermissionsGranted(context, permissions)) {
            this.handleAction(context, action, false);
         } else {
            this.activityLauncher.launchMandatoryPermissionsActivity(context, action);
         }
      } else {
         Intent forwardedIntent = (Intent)intent.getParcelableExtra("android.intent.extra.INTENT");
         // The nested intent under Intent.EXTRA_INTENT is started only if it resolves to an
         // activity that isExportedTarget accepts; a missing or rejected intent falls back to
         // launching the app.
         if (forwardedIntent != null && isExportedTarget(context, forwardedIntent)) {
            // Clears all four URI grant flags, so starting it here passes no URI read, write,
            // persistable or prefix grants.
            forwardedIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            context.startActivity(forwardedIntent);
         } else {
            this.activityLauncher.launchApp(context);
         }
      }

   }

   /**
    * Returns false for an activity that resolves inside this package and is not exported. An
    * unresolvable intent returns false.
    */
   private static boolean isExportedTarget(Context context, Intent intent) {
      // Examples: a non-exported activity in this package gives false, the same activity exported
      // gives true, and any activity in another package gives true.
      ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
      return info != null && (info.exported || !context.getPackageName().equals(info.packageName));
   }

   protected void enableSyncForClasses(final Context context, String[] dataClasses) {
      androidx.collection.ArrayMap<String, String> settings = new androidx.collection.ArrayMap<>();

      // For each key, the setting and its change report come first. A mapped name that is empty is
      // left out of the summary, and repeated keys produce the same "Back Up …" entry, so it is
      // stored once.
      for (String dataClass : dataClasses) {
         this.syncSettings.setSettingBoolean(dataClass, true);
         this.settingsTracker.reportSettingChanged(dataClass, true);
         String dataClassName = this.settingsTracker.mapDataClassName(dataClass);
         if (!dataClassName.isEmpty()) {
            settings.put(String.format("Back Up %s", dataClassName), "Yes");
         }
      }

      // Nothing is reported when no key maps to a name, but the backup is still scheduled.
      if (!settings.isEmpty()) {
         this.settingsTracker.reportSettings(settings);
      }

      // Each call posts its own Runnable, so two calls within five seconds start two backups; the
      // Context stays referenced until the Runnable runs.
      this.handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            BackgroundActionHandler.this.appLogger.d("g", " postDelayed:");
            BackgroundActionHandler.triggerBackup(BackgroundActionHandler.this, context);
         }
      }, 5000L);
   }
}
