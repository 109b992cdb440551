/*
 * Builds the vault sync helper by reflection from the object graph's providers, with the test
 * account and cloud client put in their place, then runs two syncs against a local cloud. Each
 * sync is judged by the success or failure broadcast it sends and by the rows it leaves in the
 * app's file table. The cloud's recorded request paths then show what each sync asked for.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerProvider;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import localserver.CloudClient;
import localserver.CloudStore;
import localserver.LocalCloud;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The vault sync (SyncAdapterHelper, as the object graph builds it, for a signed-in account) reads
 * the local cloud's repositories and feed into the app's file table, and a change on the cloud
 * shows after the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    /**
     * The user id under which the cloud content is stored and for which the test account is made;
     * it is used as it stands.
     */
    private static final String UID = "0b7d-lcid";
    @Rule
    public LocalCloud cloud = new LocalCloud(1 << 20);
    private final AtpAuthService account = CloudClient.account(UID);
    private final Provider<DvApi> dvApi = CloudClient.dvApi();

    /** The sync adapter's helper as the object graph makes it, for a signed-in account. */
    private SyncAdapterHelper syncAdapterHelper() throws Exception {
        // The names must be in the order of the factory constructor's parameters, because they are
        // passed to it positionally.
        String[] names = {"contentResolverProvider", "atpAuthServiceProvider", "apiConfigManagerProvider", "loggerProvider",
                "vaultDatabaseHelperProvider", "privateVaultDatabaseProvider", "vaultContentUrisProvider", "featureGateProvider",
                "textComparerProvider", "dvApiProvider", "recoveryQueueManagerProvider", "requestHeadersProvider",
                "localBroadcastHelperProvider", "privateFolderSyncHelperProvider", "preferenceManagerProvider", "stringProvider12",
                "privateFolderUsageProviderProvider", "syncJobFactoryProvider"};
        Object[] providers = CloudClient.providers(names);
        // Slots 1, 9 and 15 are the auth service, the cloud API and stringProvider12; they are
        // overridden so the helper uses this account, this client and the account's lcid.
        providers[1] = (Provider<AtpAuthService>) () -> account;
        providers[9] = dvApi;
        providers[15] = (Provider<String>) account::getLcid;
        // Uses the factory's first public constructor and then calls get() on the resulting
        // provider, as the object graph would.
        return (SyncAdapterHelper) ((Provider<?>) SyncAdapterHelperFactory.class.getConstructors()[0].newInstance(providers)).get();
    }

    /**
     * Runs one sync and returns the action of the first result broadcast it sends, or "nothing" if
     * none comes.
     */
    private String sync(SyncAdapterHelper helper) throws Exception {
        List<String> done = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("com.bridato.syncdrive.intent.action.VAULT_SYNC_SUCCEED");
        filter.addAction("com.bridato.syncdrive.intent.action.VAULT_SYNC_FAILED");
        androidx.localbroadcastmanager.content.LocalBroadcastManager manager =
                ((app.permission.base.LocalBroadcastHelper) CloudClient.graph("localBroadcastHelperProvider").get()).getBroadcastManager();
        // The receiver is registered before startSync so that a result broadcast sent at once is
        // not missed.
        manager.registerReceiver(receiver, filter);
        helper.startSync(new Bundle(), new SyncResult());
        // Waits up to 100 rounds, each idling the main looper 100 ms and sleeping 50 ms of real
        // time, because the sync's work and its broadcast may come from other threads.
        for (int i = 0; i < 100 && done.isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Unregistering keeps a later sync's broadcast from also landing in this call's list.
        manager.unregisterReceiver(receiver);
        return done.isEmpty() ? "nothing" : done.get(0);
    }

    private List<String> files() throws Exception {
        List<String> rows = new ArrayList<>();
        com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper db = (com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper) CloudClient.graph("vaultDatabaseHelperProvider").get();
        // Only rows with file=1 are read, sorted by name, so the list order is stable for the
        // comparisons below.
        try (Cursor c = db.getReadableDatabase().query("file", new String[] {"parentPath", "name", "contentToken", "mimeType", "timelineDate"},
                "file=1", null, null, null, "name")) {
            while (c.moveToNext()) {
                // Each row becomes "parentPath/name token mime date". For example, "/DCIM/Camera",
                // "a.jpg", a token, "image/jpeg" and 1600000000000 give "/DCIM/Camera/a.jpg
                // <token> image/jpeg 1600000000000".
                rows.add(c.getString(0) + "/" + c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " " + c.getLong(4));
            }
        }
        return rows;
    }

    @Test
    public void theSyncReadsWhatTheCloudHoldsAndItsChanges() throws Exception {
        // the app makes its repository on the cloud when the cloud lists none of that name
        ((RepositoryManager) new RepositoryManagerProvider(CloudClient.graph("loggerProvider"), () -> account, CloudClient.graph("dvUrlBuilderProvider"),
                CloudClient.graph("apiConfigManagerProvider"), dvApi, CloudClient.graph("mapOfStringStringProvider")).get()).refreshRepositories();
        // The refresh above must already have created the SyncDrive repository, since the files
        // below are stored in it.
        CloudStore store = cloud.store();
        assertEquals("[SyncDrive]", store.repositories(UID).keySet().toString());
        String a = store.putContent(new ByteArrayInputStream("first photo".getBytes()));
        String b = store.putContent(new ByteArrayInputStream("a video".getBytes()));
        store.storeFile(UID, "SyncDrive", "/DCIM/Camera/a.jpg", a, "image/jpeg", 1600000000000L);
        store.storeFile(UID, "SyncDrive", "/DCIM/Camera/b.mp4", b, "video/mp4", 1600000001000L);
        // The same helper is used for both syncs, so the second starts from the state the first
        // left behind.
        SyncAdapterHelper helper = syncAdapterHelper();

        assertEquals("com.bridato.syncdrive.intent.action.VAULT_SYNC_SUCCEED", sync(helper));
        assertEquals(List.of("/DCIM/Camera/a.jpg " + a + " image/jpeg 1600000000000", "/DCIM/Camera/b.mp4 " + b + " video/mp4 1600000001000"), files());

        // a new version of one file and another file deleted on the cloud: the next sync asks for the changes since its eTag
        String a2 = store.putContent(new ByteArrayInputStream("edited photo".getBytes()));
        // Storing a new content token at the same path replaces that file's version while keeping
        // its date.
        store.storeFile(UID, "SyncDrive", "/DCIM/Camera/a.jpg", a2, "image/jpeg", 1600000000000L);
        store.delete(UID, "SyncDrive", "/DCIM/Camera/b.mp4");
        assertEquals("com.bridato.syncdrive.intent.action.VAULT_SYNC_SUCCEED", sync(helper));
        // The edited token replaces the old one and the deleted video's row is gone.
        assertEquals(List.of("/DCIM/Camera/a.jpg " + a2 + " image/jpeg 1600000000000"), files());
        String repository = "/user/" + UID + "/repository";
        // Shows that the first sync read the full listing and the second read only the changes,
        // each after listing the repositories.
        assertEquals(List.of(repository, repository, repository, repository + "/SyncDrive/fullsync", repository, repository + "/SyncDrive/changes"),
                cloud.server().getRequestedPaths());
    }
}
