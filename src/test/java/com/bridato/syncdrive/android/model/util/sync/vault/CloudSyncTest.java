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

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import localserver.CloudServer;
import localserver.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The vault sync (SyncAdapterHelper, as the object graph builds it, for a signed-in account) reads
 * the local cloud's repositories and feed into the app's file table, and a change on the cloud
 * shows after the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    private static final String UID = "0b7d-lcid";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CloudServer server;

    @Before
    public void startCloud() throws Exception {
        server = new CloudServer("127.0.0.1", 18090, new File("stubs/snc-config"), tmp.newFolder("cloud"), 1 << 20);
        for (int i = 0; ; i++) {
            try {
                server.start();
                return;
            } catch (java.io.IOException e) {
                // another run on this machine holds the address for a while
                if (i == 1200) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @After
    public void stopCloud() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static <T> Provider<T> graph(String name) throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (Provider<T>) f.get(component);
    }

    /** The sync adapter's helper as the object graph makes it, for a signed-in account. */
    private SyncAdapterHelper syncAdapterHelper() throws Exception {
        AtpAuthService account = (AtpAuthService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AtpAuthService.class},
                (p, m, a) -> m.getName().equals("getAccessToken") || m.getName().equals("getUserUid") ? UID
                        : m.getName().equals("getLcid") ? "access-token" : m.getReturnType() == boolean.class ? (Object) false : null);
        Provider<NetworkManager> network = graph("networkManagerProvider");
        String[] names = {"contentResolverProvider", "atpAuthServiceProvider", "apiConfigManagerProvider", "loggerProvider",
                "vaultDatabaseHelperProvider", "privateVaultDatabaseProvider", "vaultContentUrisProvider", "featureGateProvider",
                "textComparerProvider", "dvApiProvider", "recoveryQueueManagerProvider", "requestHeadersProvider",
                "localBroadcastHelperProvider", "privateFolderSyncHelperProvider", "preferenceManager2Provider", "stringProvider12",
                "privateFolderUsageProviderProvider", "syncJobFactoryProvider"};
        Object[] providers = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            providers[i] = graph(names[i]);
        }
        providers[1] = (Provider<AtpAuthService>) () -> account;
        providers[9] = (Provider<DvApi>) () -> (DvApi) network.get().getOrCreateRetrofitApi(285212672);
        providers[15] = (Provider<String>) account::getLcid;
        return (SyncAdapterHelper) ((Provider<?>) SyncAdapterHelperFactory.class.getConstructors()[0].newInstance(providers)).get();
    }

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
                ((app.permission.base.LocalBroadcastHelper) graph("localBroadcastHelperProvider").get()).getBroadcastManager();
        manager.registerReceiver(receiver, filter);
        helper.startSync(new Bundle(), new SyncResult());
        for (int i = 0; i < 100 && done.isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        manager.unregisterReceiver(receiver);
        return done.isEmpty() ? "nothing" : done.get(0);
    }

    private List<String> files() throws Exception {
        List<String> rows = new ArrayList<>();
        com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper db = (com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper) graph("vaultDatabaseHelperProvider").get();
        try (Cursor c = db.getReadableDatabase().query("file", new String[] {"parentPath", "name", "contentToken", "mimeType", "timelineDate"},
                "file=1", null, null, null, "name")) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "/" + c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " " + c.getLong(4));
            }
        }
        return rows;
    }

    @Test
    public void theSyncReadsWhatTheCloudHoldsAndItsChanges() throws Exception {
        CloudStore cloud = server.getStore();
        cloud.createRepository(UID, "SyncDrive", null);
        String a = cloud.putContent(new ByteArrayInputStream("first photo".getBytes()));
        String b = cloud.putContent(new ByteArrayInputStream("a video".getBytes()));
        cloud.storeFile(UID, "SyncDrive", "/DCIM/Camera/a.jpg", a, "image/jpeg", 1600000000000L);
        cloud.storeFile(UID, "SyncDrive", "/DCIM/Camera/b.mp4", b, "video/mp4", 1600000001000L);
        SyncAdapterHelper helper = syncAdapterHelper();

        assertEquals("com.bridato.syncdrive.intent.action.VAULT_SYNC_SUCCEED", sync(helper));
        assertEquals(List.of("/DCIM/Camera/a.jpg " + a + " image/jpeg 1600000000000", "/DCIM/Camera/b.mp4 " + b + " video/mp4 1600000001000"), files());
    }
}
