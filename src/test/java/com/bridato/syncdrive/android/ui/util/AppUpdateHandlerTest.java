/*
 * Checks how AppUpdateHandler treats a forced-upgrade push bundle: which targeted versions store
 * the upgrade flag, message and URL, that clearing removes them, and that only a provisioned app
 * starts the update screen. setUp pins the installed version name to "10.2.1" through the package
 * manager's shadow. It then takes the handler and the preferences from fields the application was
 * injected with, so the tests run against the app's own wiring.
 */
package com.bridato.syncdrive.android.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A forced-upgrade push as PushActionHandler hands it to the app's AppUpdateHandler. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateHandlerTest {
    private Application app;
    private AppUpdateHandler handler;
    private SharedPreferences nab;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).versionName = "10.2.1";
        // The handler is the object held in the application's "utilHelper" field.
        handler = (AppUpdateHandler) injected("utilHelper");
        nab = ((SellaLio) injected("sellaLio")).getNabPreferences();
    }

    /** What the app's object graph injected into the application. */
    private Object injected(String name) throws Exception {
        // getDeclaredField finds only fields declared on SyncDriveApplication itself, not
        // inherited ones.
        java.lang.reflect.Field field = SyncDriveApplication.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(app);
    }

    /**
     * Builds the push bundle with the targeted version, message and url keys; only the version
     * changes between tests.
     */
    private static Bundle push(String targetedVersion) {
        Bundle message = new Bundle();
        message.putString("targetedVersion", targetedVersion);
        message.putString("message", "A new version is required");
        message.putString("url", "https://updates.example/app");
        return message;
    }

    @Test
    public void anotherVersionStoresTheUpgradeAndClearRemovesIt() {
        handler.handleForceAppUpgrade(app, push("11.0.0"));
        // An upgrade push stores the flag and the message in the preferences.
        assertTrue(nab.getBoolean("MANDATORY_UPGRADE_FLAG", false));
        assertEquals("A new version is required", nab.getString("MANDATORY_UPGRADE_MESSAGE", null));
        assertEquals("https://updates.example/app", handler.getMandatoryUpgradeUrl());
        // not provisioned: no update screen
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        // Clearing removes both keys, and the URL then reads as an empty string.
        handler.clearMandatoryUpgradeFlag();
        assertFalse(nab.contains("MANDATORY_UPGRADE_FLAG"));
        assertFalse(nab.contains("MANDATORY_UPGRADE_MESSAGE"));
        assertEquals("", handler.getMandatoryUpgradeUrl());
    }

    @Test
    public void theSameVersionDigitsAreNotAnUpgrade() {
        // "10.21" keeps the digits 1021, as the app's "10.2.1" does
        handler.handleForceAppUpgrade(app, push("10.21"));
        assertFalse(nab.contains("MANDATORY_UPGRADE_FLAG"));
        // an older version is an upgrade too: any difference counts
        handler.handleForceAppUpgrade(app, push("9.9"));
        assertEquals("https://updates.example/app", handler.getMandatoryUpgradeUrl());
    }

    @Test
    public void aProvisionedAppInTheForegroundOpensTheUpdateScreen() throws Exception {
        ((ApiConfigManager) injected("apiConfigManager")).setSettingsProvisioned();
        handler.handleForceAppUpgrade(app, push("11.0.0"));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        // The update screen is started by an action built from the package name plus
        // ".updateScreen".
        assertEquals(app.getPackageName() + ".updateScreen", started.getAction());
    }
}
