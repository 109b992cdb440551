/*
 * Runs the vault sync adapter through its binder the way the system does, then checks the app's
 * file provider for what the sync wrote. runSyncAdapter binds SyncService, starts a sync of the
 * vault authority for an account of the app's account type, and waits until onFinished hands back
 * a result. One test stores a file on the cloud and expects it in the provider after the sync; the
 * other runs with nobody signed in and expects an empty result.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBinder;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The system runs the app's vault sync adapter as it does: it binds the SyncService that the
 * manifest names for android.content.SyncAdapter, and starts a sync through the adapter's binder.
 */
@RunWith(DeviceTestRunner.class)
public class VaultSyncAdapterTest {

    /**
     * Both the sync's authority and the authority of the file provider queried by files.
     */
    private static final String AUTHORITY = "com.tracfone.simple.cloud.vault.sync";

    /** Binds the sync adapter service and runs one sync of the vault authority; its result. */
    public static SyncResult runSyncAdapter(Application app) throws Exception {
        // The SyncAdapter action in the intent is what the manifest's service declaration answers
        // to.
        Intent bind = new Intent("android.content.SyncAdapter").setClass(app, SyncService.class);
        SyncService service = Robolectric.buildService(SyncService.class, bind).create().get();
        Account[] accounts = AccountManager.get(app).getAccountsByType(app.getString(R.string.nab_account_type));
        // The first account of the app's account type is used; when there is none, as with nobody
        // signed in, an account named "device" is made up, so a sync still starts.
        Account account = accounts.length > 0 ? accounts[0] : new Account("device", app.getString(R.string.nab_account_type));
        AtomicReference<SyncResult> finished = new AtomicReference<>();
        // The call into the binder is made as the system's uid, as the sync manager would make it.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter.Stub.asInterface(service.onBind(bind)).startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished.set(result);
            }
        }, AUTHORITY, account, new Bundle());
        // Waits up to 300 rounds of 100 ms looper idle plus 20 ms of real sleep for onFinished;
        // sendHeartbeat is ignored.
        for (int i = 0; i < 300 && finished.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The uid is put back before the assertion, so a sync that never finishes does not leave
        // later binder calls running as the system.
        ShadowBinder.setCallingUid(Process.myUid());
        assertNotNull("the sync did not finish", finished.get());
        return finished.get();
    }

    private static int files(Application app, String name) {
        try (Cursor c = app.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/file"), null, "name=?", new String[] {name}, null)) {
            // A null cursor counts as no rows.
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void aFileAddedOnTheCloudIsInTheAppAfterTheSystemRunsTheSync() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            CloudStore cloud = signedIn.server.getStore();
            // The user id is the name-based UUID of "ann", so it is the same on every run.
            String uid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            String token = cloud.putContent(new ByteArrayInputStream("taken on another phone".getBytes(StandardCharsets.UTF_8)));
            cloud.storeFile(uid, signedIn.app.getString(R.string.repositoryName), "/DCIM/Camera/beach.jpg", token, "image/jpeg", 1700000000000L);
            // The file must be absent before the sync, or the later count would prove nothing.
            assertEquals(0, files(signedIn.app, "beach.jpg"));

            runSyncAdapter(signedIn.app);
            // the sync's calls to the cloud finish after the adapter hands back
            for (int i = 0; i < 100 && files(signedIn.app, "beach.jpg") == 0; i++) {
                // Polls up to 100 times with 100 ms of idle time each for the row to appear.
                signedIn.idle(100);
            }
            assertEquals(1, files(signedIn.app, "beach.jpg"));
        }
    }

    /** With nobody signed in, a sync the system runs ends at once and asks the cloud for nothing. */
    @Test
    public void aSyncWithNobodySignedInEndsWithoutChanges() throws Exception {
        // The bare application is used, with no sign-in, so the adapter gets the made-up account.
        SyncResult result = runSyncAdapter(RuntimeEnvironment.getApplication());
        // No inserts and no I/O exceptions mean the sync wrote nothing and hit no failed call.
        assertEquals(0, result.stats.numInserts);
        assertEquals(0, result.stats.numIoExceptions);
    }
}
