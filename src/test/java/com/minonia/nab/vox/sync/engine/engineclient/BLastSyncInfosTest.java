/*
 * Checks that BLastSyncInfos keeps per-database first-sync flags. Flags set through one loaded
 * instance are read by a later load from the same Context, and clean() removes them. A database
 * never set, like one set back to false, reads false.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.minonia.android.logging.Logger;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which databases the last sync marked for a first (full) sync is known again at the next load. */
@RunWith(RobolectricTestRunner.class)
public class BLastSyncInfosTest {
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    @Test
    public void firstSyncFlagsSurviveALoadUntilCleaned() {
        Context context = RuntimeEnvironment.getApplication();
        BLastSyncInfos infos = BLastSyncInfos.load(context, LOG);
        // Before any set, a fresh load reads false for database 1.
        assertFalse(infos.getFirstSync(1));
        infos.setFirstSync(1, true);
        infos.setFirstSync(2, true);
        // Setting false after true clears the flag, as the next load shows for database 2.
        infos.setFirstSync(2, false);

        // A second load, not the same instance, shows the values outlive the instance they were
        // set through.
        BLastSyncInfos next = BLastSyncInfos.load(context, LOG);
        assertTrue(next.getFirstSync(1));
        assertFalse(next.getFirstSync(2));
        assertFalse(next.getFirstSync(3));

        next.clean();
        assertFalse(BLastSyncInfos.load(context, LOG).getFirstSync(1));
    }
}
