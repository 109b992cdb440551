/*
 * Runs the app's upgrade migrations. It reads the version recorded in the legacy preferences and,
 * if both that version and the current version name are known, builds four migrations and hands
 * them to MigrationManager with both versions. The helper is itself the manager's callback: error
 * codes 1, 2 or 4 start WipeService. It also observes SncConfigRequest: onSncLocalVersionReset
 * registers it and starts a global SNC download, and configurationUpdated reports errors and
 * unregisters it.
 */
package sync.migration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.text.TextComparer;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.logging.Logger;
import com.minonia.android.migrate.Migration;
import com.minonia.android.migrate.MigrationCallback;
import com.minonia.android.migrate.MigrationException;
import com.minonia.android.migrate.MigrationManager;
import com.minonia.android.migrate.shortcuts.DataClassInfo;
import com.minonia.android.migrate.shortcuts.DatabaseFilesMigration;
import com.minonia.android.migrate.shortcuts.PreferencesHolder;
import com.minonia.android.migrate.shortcuts.SettingsMigration;
import com.minonia.android.migrate.shortcuts.SettingsMigrationConfig;
import com.minonia.android.migrate.shortcuts.ShortcutMigration;
import com.minonia.android.migrate.shortcuts.SncMigration;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SslErrorReporter;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;

public class MigrationHelper
        implements MigrationCallback, SncConfigRequest.ConfigurationObserver {

  private static final String MIGRATION_TAG = "MigrationHelper";

  private final Logger logger;
  private final MigrationManager migrationManager;
  private final Context context;
  private final TextComparer textComparer;
  private final AppVersionInfo versionProvider;
  private final SncConfigRequest sncConfigRequest;
  private final SslErrorReporter sncExceptionHandler;
  /**
   * List of shared preference keys that needs to be migrated
   */
  private final String[] syncPreferenceKeys = new String[]{
          "contacts.sync",
          "photos.sync",
          "videos.sync",
          "music.sync",
          "document.sync",
          "messages.sync",
          "calllogs.sync",
          "is.wifi.on",
          "instant.photo.upload",
          "sync.interval.seconds",
  };

  public MigrationHelper(
          MigrationManager migrationManager,
          Context context,
          Logger logger,
          AppVersionInfo versionProvider,
          TextComparer textComparer,
          SncConfigRequest sncConfigRequest,
          SslErrorReporter sncExceptionHandler) {

    this.context = context;
    this.logger = logger;
    this.versionProvider = versionProvider;
    this.migrationManager = migrationManager;
    this.textComparer = textComparer;
    this.sncConfigRequest = sncConfigRequest;
    this.sncExceptionHandler = sncExceptionHandler;
  }

  /**
   * Starts WipeService with clear_hash_table set. From API 26 a background app may not simply call
   * startService, so there the service is started in the foreground with a notification id and a
   * foreground flag. Any exception while starting is logged and swallowed, so the error callback
   * does not fail because of it.
   */
  private void startWipeService() {
    Intent wipeServiceIntent = new Intent(context, WipeService.class);
    wipeServiceIntent.putExtra("clear_hash_table", true);
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        int wipeServiceNotificationId = 6566912;
        wipeServiceIntent.putExtra("notification_id", wipeServiceNotificationId);
        wipeServiceIntent.putExtra("foreground", true);
        this.context.startForegroundService(wipeServiceIntent);
      } else {
        this.context.startService(wipeServiceIntent);
      }
    } catch (Exception e) {
      this.logger.error(MIGRATION_TAG, "Exception while starting the service: %s", e, e);
    }
  }

  /**
   * Protected so a subclass can swap the file. The same GeneralPref file goes to SncMigration,
   * DatabaseFilesMigration and the manager, and it is separate from the legacy file that holds the
   * last version.
   */
  protected SharedPreferences getGeneralPreferences() {
    return context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
  }

  public void doMigrationIfNeeded() {
    logger.debug(MIGRATION_TAG, "doMigrationIfNeeded()");
    String lastVersion = getLastVersionFromPreference();
    String currentVersion = versionProvider.getAppVersionName();
    logger.debug(MIGRATION_TAG, "doMigrationIfNeeded() lastVersion=%s, currentVersion=%s ",
            lastVersion, currentVersion);

    // An empty last version, including the fallback's "" result, or an unknown current version
    // skips everything; the manager is not even initialized.
    if (TextUtils.isEmpty(lastVersion) || TextUtils.isEmpty(currentVersion)) {
      logger.debug(MIGRATION_TAG, "doMigrationIfNeeded() ignored");
      return;
    }

    // Migrations are added in a fixed order (SNC, settings, database files, shortcuts), and the
    // manager receives the list in that order.
    ArrayList<Migration> arrayList = new ArrayList();
    arrayList.add(new SncMigration(this.logger, "location.uri",
            "user_login_status_key", "nab_auth_status_key", this.context.getSharedPreferences(
            "ch_prefs", Context.MODE_PRIVATE), getGeneralPreferences(), "snc_client_version_key", "snc_local_version_key", this.textComparer,

            this));
    // Pairs the sync configuration preferences with the legacy dataclass_settings_actioned flag,
    // which is read once here and defaults to false.
    PreferencesHolder preferencesHolder = new PreferencesHolder(this.context.getSharedPreferences(

            "SyncConfigurationPrefHelperSharedPreference", Context.MODE_PRIVATE), this.context.getSharedPreferences(
            this.context.getString(R.string.legacy_preference_name), Context.MODE_PRIVATE)
            .getBoolean(
                    "dataclass_settings_actioned", false));
    // The settings migration gets the sync keys above, the holder, and a DataClassInfo giving the
    // settings content URI and its column names.
    arrayList.add(new SettingsMigration(this.logger, this.context, new SettingsMigrationConfig(this.syncPreferenceKeys, preferencesHolder, new DataClassInfo(
            SettingsContract.getContentUri(this.context),

            "name", "value",

            "type", "dirty",

            "app.state", 1,

            "_id")), this.textComparer));
    arrayList.add(new DatabaseFilesMigration(this.logger, this.context, context.getResources()

            .getStringArray(
                    R.array.old_database_files_to_delete),
            "initial_sync_finished", "partially_sync_started",

            getGeneralPreferences(), this.textComparer));
    arrayList.add(new ShortcutMigration(this.logger, this.context, this.textComparer));
    // A new list is handed to the manager on every call. Then migrateIfNeeded runs with both
    // versions and this helper as the callback for success or error.
    migrationManager.initialize(arrayList, this.logger, getGeneralPreferences());
    this.migrationManager.migrateIfNeeded(lastVersion, currentVersion, this);
  }

  /**
   * Prefers the stored version name and falls back to the stored version code when the name is
   * empty. Example: no name and code 1500 gives "15.4"; no name and no code gives "", and
   * migration is skipped.
   */
  private String getLastVersionFromPreference() {
    this.logger.debug(MIGRATION_TAG, "getLastVersionFromPreference()");
    SharedPreferences generalPrefrences = this.context.getSharedPreferences(
            this.context.getString(R.string.legacy_preference_name), Context.MODE_PRIVATE);
    String name = generalPrefrences.getString("app_version_name", "");
    this.logger.debug(MIGRATION_TAG, "getLastVersionFromPreference(), value: %s", name);
    if (TextUtils.isEmpty(name)) {
      return fallbackToAppVersionCode(generalPrefrences);
    }
    return name;
  }

  private String fallbackToAppVersionCode(SharedPreferences sharedPreferences) {
    int versionCode = sharedPreferences.getInt("app_version_code", -1);
    this.logger.debug(MIGRATION_TAG, "fallbackToAppVersionCode(%d)", Integer.valueOf(versionCode));
    // Only codes from 1 to 1612309999 map to "15.4". A missing code (-1), zero, or any code at or
    // above 1612310000 gives "", which stops doMigrationIfNeeded.
    if ((versionCode <= 0) || (1612310000 <= versionCode)) {
      return "";
    }
    return "15.4";
  }

  public void onMigrationError(MigrationException migrationException) {
    this.logger.debug(MIGRATION_TAG, "onMigrationError");
    this.logger.debug(MIGRATION_TAG, "onMigrationError - migrationException : %s ", migrationException.getMessage());

    // Codes 1, 2 and 4 start WipeService, codes 0 and 3 do nothing more, and any other code only
    // logs. Example: code 2 reaches the else branch and wipes, while code 7 logs "error code not
    // known".
    int errorCode = migrationException.getCode();
    if (errorCode != 0) {
      if (errorCode != 1 && errorCode != 2) {
        if (errorCode != 3) {
          if (errorCode != 4) {
            this.logger.debug(MIGRATION_TAG, "onMigrationError - error code not known");
          } else {
            startWipeService();
          }
        }
      } else {
        startWipeService();
      }
    }
  }

  public void onMigrationSuccess() {
    this.logger.debug(MIGRATION_TAG, "onMigrationSuccess");
  }

  /**
   * Registers as observer before starting the download, so the result reaches this helper even if
   * the download reports at once.
   */
  public void onSncLocalVersionReset() {
    logger.debug(MIGRATION_TAG, "onSncLocalVersionReset()");
    this.sncConfigRequest.addObserver(this);
    this.sncConfigRequest.downloadGlobalSnc(false);
  }

  @Override
  public void configurationUpdated(boolean success, SncException SncException) {
    // Success is judged only by whether the exception is null; the success flag is not read.
    // Removing the observer on both paths undoes the registration from onSncLocalVersionReset, so
    // later updates are not handled here until the next reset.
    if (SncException == null) {
      logger.debug(MIGRATION_TAG, "onSuccess() downloading snc config");
    } else {
      logger.debug(MIGRATION_TAG, "onError() downloading snc config");
      sncExceptionHandler.reportSslError(SncException);
    }
    this.sncConfigRequest.removeObserver(this);
  }
}
