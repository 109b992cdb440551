package com.minonia.nab.vox.sync.engine.engineclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.minonia.android.logging.Logger;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The contacts sync's change detection: the device's items against the stored mapping (new,
 *  changed, failed last time, deleted), and the full refresh after a sync that did not finish. Only
 *  the device's contacts (the connector) are replaced. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the provider's table URIs are fixed when first read, and Robolectric makes
// the provider (which sets their authority) only on first use, later than a device does.
@Config(instrumentedPackages = "com.minonia.nab.vox.sync.provider")
public class SyncDataManagerTest {
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> configured = new ArrayList<>();

    /** The phone's contacts as the connector lists them: local id and hash code. */
    private SyncDataManager manager(SyncItem... device) throws Exception {
        SyncOptions options = new SyncOptions();
        Iterator<SyncItem> items = Arrays.asList(device).iterator();
        EngineClient contacts = (EngineClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {EngineClient.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getState": return options;
                        case "getCount": return device.length;
                        case "isRunning": return true;
                        case "nextItem": return items.hasNext() ? items.next() : null;
                        case "configure": configured.add(Arrays.toString(a)); return null;
                        default: return m.getReturnType() == boolean.class ? (Object) false : null;
                    }
                });
        ConnectorFactory factory = (ConnectorFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ConnectorFactory.class}, (p, m, a) -> contacts);
        return new SyncDataManager(LOG, factory, null, 7, new HashMap<>(), null, context, true);
    }

    private static SyncItem contact(String id, long hash) {
        return new SyncItem(id, null, hash, false, true);
    }

    @Test
    public void findsNewChangedRetriedAndDeletedContactsThenRefreshesAfterAnUnfinishedSync() throws Exception {
        context.getContentResolver().acquireContentProviderClient(context.getPackageName() + ".sync.core.provider").close();
        SyncMappingStore stored = new SyncMappingStore(context, LOG, 7, true);
        stored.add(new SyncItem("1", "s1", 100, false, true, 1), false);
        stored.add(new SyncItem("2", "s2", 200, false, true, 1), false);
        stored.add(new SyncItem("3", "s3", 300, false, true, 2), false);
        stored.add(new SyncItem("4", "s4", 400, false, true, 1), false);
        stored.lastStartSync = 1000;
        stored.lastEndSync = 2000;
        stored.flush();

        SyncItem same = contact("1", 100), edited = contact("2", 201), failed = contact("3", 300), added = contact("5", 500);
        SyncDataManager sync = manager(same, edited, failed, added);
        assertFalse(sync.open(200, false));
        assertFalse(sync.isChanged());
        sync.checkModifications(false, false);
        assertEquals(Arrays.asList("[false, false, 2000]"), configured);
        assertEquals(Arrays.asList(0, 2, 2, 1), Arrays.asList(same.kind, edited.kind, failed.kind, added.kind));
        assertEquals("s2", edited.serverId);
        assertEquals(4, sync.changeCount);
        assertEquals(1, sync.getPendingCount());
        SyncItem deleted = sync.nextDeleted();
        assertEquals("4", deleted.localId);
        assertEquals(3, deleted.kind);
        assertNull(sync.nextDeleted());
        // the sync stops without saving: the next one starts over and sends everything
        sync.close(2, null, null, null);

        SyncDataManager next = manager(contact("1", 100), contact("5", 500));
        next.open(200, false);
        assertTrue(next.isChanged());
        next.checkModifications(false, false);
        assertEquals(2, next.changeCount);
        assertNull(next.nextDeleted());
        next.close(0, null, null, null);

        // after a saved sync the following one is incremental again, from its end date
        configured.clear();
        SyncDataManager after = manager(contact("1", 100));
        after.open(200, false);
        assertFalse(after.isChanged());
        after.checkModifications(false, false);
        assertEquals(1, configured.size());
        assertTrue(configured.get(0).startsWith("[false, false, ") && !configured.get(0).endsWith(" 0]"));
    }
}
