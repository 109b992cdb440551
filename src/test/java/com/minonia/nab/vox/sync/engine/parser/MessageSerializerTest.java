/*
 * Writes hand-built add batches through a MessageSerializer capped at 400 bytes and checks that
 * each batch goes in whole or not at all: a refused or failing item must leave bytesWritten and
 * toBytes as they were.
 */
package com.minonia.nab.vox.sync.engine.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.minonia.android.logging.Logger;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** A command goes into the message only if it fits the negotiated message size. */
public class MessageSerializerTest {
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    /**
     * A batch with command id 3 and one operation whose source id is localId and whose data is
     * dataLength zero bytes.
     */
    private static ItemNode add(String localId, int dataLength) {
        ItemNode batch = new ItemNode(8);
        batch.commandId = 3;
        SyncOperation op = new SyncOperation();
        op.secondaryId = new ItemRef();
        op.secondaryId.id = localId;
        op.rawBytes = new byte[dataLength];
        batch.items = new SyncOperation[] {op};
        return batch;
    }

    @Test
    public void addIsWrittenWhenItFitsAndRefusedWhole() throws SyncParserException {
        MessageSerializer out = new MessageSerializer(LOG, 512);
        out.setLimit(400);
        out.writeAddBatch(add("17", 50));
        int written = out.bytesWritten();
        assertTrue(written > 52);

        // left = 400 - written - 80; needed = 100 + 2 id chars, and the 300 data bytes do not fit
        try {
            out.writeAddBatch(add("18", 300));
            fail("an add larger than the space left was written");
        } catch (SyncParserException e) {
            assertEquals(SyncParserException.BUFFER_OVERFLOW, e.getExceptionType());
            // The parameter is the room left for data, which is the space left less 102; with
            // written at 150 it is 170 - 102 = 68, short of 300.
            assertEquals((400 - written - 80) - 102, e.getIntParameter());
        }
        // Nothing of the refused batch stays in the message.
        assertEquals(written, out.bytesWritten());

        try {
            // A missing source id is refused even though one data byte would fit, and again
            // nothing is kept.
            out.writeAddBatch(add(null, 1));
            fail("an add without a source id was written");
        } catch (SyncParserException e) {
            assertEquals(SyncParserException.SOURCE_LOC_URI_MISSING, e.getExceptionType());
        }
        assertEquals(written, out.bytesWritten());
    }

    /** An item whose data fails to encode leaves no data element behind, and the message stays whole. */
    @Test
    public void dataThatFailsToEncodeIsLeftOutWhole() throws SyncParserException {
        // With no raw bytes, the anchor is what gets encoded; it writes a string tag and then
        // throws.
        ItemNode failing = add("17", 0);
        failing.items[0].rawBytes = null;
        failing.items[0].anchor = new Encodable() {
            public int getLength() {
                return 4;
            }

            public void encode(WbxmlEncoder encoder) throws SyncParserException {
                // part of the data goes out before the failure
                encoder.writeStringTag(20, "ab");
                throw new SyncParserException(SyncParserException.SYSTEM);
            }

            public int getTag() {
                return 4;
            }
        };
        ItemNode without = add("17", 0);
        without.items[0].rawBytes = null;
        MessageSerializer out = new MessageSerializer(LOG, 512);
        out.setLimit(400);
        // The anchor's exception does not reach the caller: writeAddBatch returns normally.
        out.writeAddBatch(failing);
        MessageSerializer expected = new MessageSerializer(LOG, 512);
        expected.setLimit(400);
        expected.writeAddBatch(without);
        // The output is byte for byte the same as the batch with no data, so the partial tag was
        // taken back.
        assertArrayEquals(expected.toBytes(), out.toBytes());
    }
}
