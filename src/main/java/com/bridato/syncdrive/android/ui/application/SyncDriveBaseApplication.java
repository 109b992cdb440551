/*
 * Abstract base that reconciles persisted state by running migrations after the superclass step,
 * and decides provisioning from either sellaLio or a legacy preference flag. It also exposes
 * appComponent as the view injector and forwards image-edit results to it. onCreate runs in a
 * fixed order: the subclass initComponents runs first, then apiConfigManager is marked RUNNING,
 * then the superclass onCreate runs, and last this instance is registered as the result listener.
 */
package com.bridato.syncdrive.android.ui.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.image.editor.imgly.ImglyAnalytics;
import com.minonia.android.image.editor.imgly.di.ImglyResultListener;
import com.minonia.android.image.editor.imgly.di.BaseParcelable;
import com.minonia.android.injection.InjectingActivity;
import com.minonia.android.injection.ViewInjector;
import com.minonia.android.ui.pair.WebViewUtil;
import com.tracfone.simple.cloud.R;
import sync.migration.MigrationHelper;

public abstract class SyncDriveBaseApplication extends InjectingActivity implements ImglyResultListener {
    /**
     * Read by viewInjector and setEditorCallback but never assigned in this class, so a subclass
     * has to set it before either runs.
     */
    protected ImageEditCallback appComponent;
    AccountHelper settingsStore;
    MigrationHelper migrationHelper;
    protected WebViewUtil webViewUtil;

    @Override
    protected void fixPersistedState() {
        this.logger.debug("application.AbstractWlSyncDrive", "fixPersistedState -- now calling super", new Object[0]);
        super.fixPersistedState();
        this.logger.debug("application.AbstractWlSyncDrive", "fixPersistedState -- mPreferenceManager.readUserLoginStatus() : %s  ", new Object[]{this.userAccount.isUserLoggedIn()});
        this.logger.debug("application.AbstractWlSyncDrive", "migrationHelper - calling doMigrateIfNeeded", new Object[0]);
        this.migrationHelper.doMigrationIfNeeded();
    }

    @Override
    protected boolean isUserProvisioned() {
        this.logger.debug("application.AbstractWlSyncDrive", "isStateProvisioned", new Object[0]);
        // Reads the legacy preferences file named by R.string.legacy_preference_name in private
        // mode. An absent dataclass_settings_actioned key counts as false.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.legacy_preference_name), Context.MODE_PRIVATE);
        boolean sharedPrefIsDataclassProvisioned = sharedPreferences.getBoolean("dataclass_settings_actioned", false);
        this.logger.debug("application.AbstractWlSyncDrive", "isDataclassProvisioned %b ", Boolean.valueOf(sharedPrefIsDataclassProvisioned));
        // Either source being true is enough. For example, false from sellaLio plus a stored true
        // flag still returns true. The preference is read even when sellaLio alone would decide.
        return this.sellaLio.isStateProvisioned() || sharedPrefIsDataclassProvisioned;
    }

    @Override
    protected ViewInjector viewInjector() {
        return this.appComponent;
    }

    public void setEditorCallback(final ImglyAnalytics imglyAnalytics) {
        this.appComponent.onImageEdited(imglyAnalytics);
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onCreate() {
        // Must come first, because the next line dereferences apiConfigManager, so that field has
        // to be populated by the time initComponents returns.
        initComponents();
        this.apiConfigManager.setApplicationState(ApplicationState.RUNNING);
        super.onCreate();
        BaseParcelable.ParcelableCreator.Companion.setResultListener(this);
    }

    protected abstract void initComponents();
}
