/*
 * Round-trips a DeviceInfo. ResponseWriter encodes it into the byte buffer held in its writer
 * field, and ResponseParser decodes those bytes into a fresh DeviceInfo. Device fields, the UTC
 * flag and both commands come back, including the first command's count, source and size list.
 * verDtd reads back as 1.2 although 9.9 was set, and the fields left unset read false and 0.
 */
package com.minonia.nab.vox.sync.engine.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minonia.android.logging.Logger;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device information (DevInf) the client puts and the server sends back: written, then read. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoExchangeTest {
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    @Test
    public void deviceInfoWrittenByTheClientReadsBack() {
        DeviceInfo sent = new DeviceInfo();
        sent.manufacturer = "Maker";
        sent.model = "Phone 7";
        sent.deviceId = "IMEI:1234";
        sent.softwareVersion = "5.1";
        sent.verDtd = "9.9";
        sent.supportsUtc = true;
        // The first command has a count, a source location and two sizes. The second has only a
        // name, so reading it checks how absent fields come back.
        SyncCommand2 store = new SyncCommand2();
        store.commandName = "./contacts";
        store.count = 42;
        store.source = new LocationInfo();
        store.source.uri = "./contacts";
        store.source.locName = "Contacts";
        store.sizes = new int[] {4096, 65536};
        SyncCommand2 other = new SyncCommand2();
        other.commandName = "./calendar";
        sent.commands = new SyncCommand2[] {store, other};

        ResponseWriter writer = new ResponseWriter(LOG);
        writer.write(sent);
        byte[] bytes = writer.writer.toByteArray();

        DeviceInfo read = new DeviceInfo();
        // processData takes the buffer and the number of valid bytes in it, here the whole array.
        new ResponseParser(LOG, read).processData(bytes, bytes.length);

        assertEquals("Maker", read.manufacturer);
        assertEquals("Phone 7", read.model);
        assertEquals("IMEI:1234", read.deviceId);
        assertEquals("5.1", read.softwareVersion);
        assertEquals("1.2", read.verDtd);
        assertTrue(read.supportsUtc);
        // supportsNumberOfChanges was never set on the sent object and reads false.
        assertFalse(read.supportsNumberOfChanges);
        assertEquals(2, read.commands.length);
        SyncCommand2 got = read.commands[0];
        assertEquals("./contacts", got.commandName);
        assertEquals(42, got.count);
        assertEquals("./contacts", got.source.uri);
        assertEquals("Contacts", got.source.locName);
        assertArrayEquals(new int[] {4096, 65536}, got.sizes);
        assertEquals("./calendar", read.commands[1].commandName);
        // The second command's count was never set and reads back as 0.
        assertEquals(0, read.commands[1].count);
    }
}
