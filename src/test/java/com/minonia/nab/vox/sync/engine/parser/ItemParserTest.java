/*
 * Feeds an ItemParser the start, text and end calls of hand-built elements, then checks the
 * SyncItem objects that getItems hands back. Each test gets a fresh parser with a logger that does
 * nothing.
 */
package com.minonia.nab.vox.sync.engine.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.minonia.android.logging.Logger;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** The item tags of a sync response, in the order ResponseParser hands them to ItemParser. */
public class ItemParserTest {
    /**
     * A Logger that answers 0 to int methods, false to boolean ones and null to the rest, so the
     * parser can log without output.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    private final ItemParser parser = new ItemParser(LOG);

    /**
     * One leaf element: its start, its text and its end, in the order the parser sees them.
     */
    private void element(int token, String text) {
        parser.startElement(token);
        parser.text(text);
        parser.endElement(token);
    }

    @Test
    public void buildsAnItemWithItsKeysAndPartsThenDrains() {
        parser.startElement(109);
        element(68, "Holiday");
        element(84, "/album/1");
        element(95, "k1");
        element(95, "k2");
        // An element with no text: the test expects it alone to set flagged.
        parser.startElement(113);
        parser.endElement(113);
        parser.startElement(110);
        element(83, "tel");
        element(95, "555");
        element(95, "556");
        parser.endElement(110);
        element(88, "3");
        parser.endElement(109);

        SyncItem[] items = parser.getItems();
        assertEquals(1, items.length);
        SyncItem item = items[0];
        assertEquals("Holiday", item.title);
        assertEquals("/album/1", item.uri);
        assertArrayEquals(new String[] {"k1", "k2"}, item.keys);
        assertTrue(item.flagged);
        assertEquals(3, item.count);
        assertEquals(1, item.children.length);
        assertEquals("tel", item.children[0].name);
        assertArrayEquals(new String[] {"555", "556"}, item.children[0].values);
        // A second call gives null, not an empty array, because the first call drained the items.
        assertNull(parser.getItems());
    }

    @Test
    public void keepsPartsApartPerItemAndSkipsBadNumbers() {
        parser.startElement(109);
        parser.startElement(110);
        element(83, "first");
        parser.endElement(110);
        // Text that is not a number leaves count at 0 and throws nothing.
        element(88, "many");
        parser.endElement(109);
        // Text outside any item is expected to be ignored, since the second item's title stays
        // null.
        parser.text("outside any item");
        parser.startElement(109);
        element(111, "512");
        parser.endElement(109);

        SyncItem[] items = parser.getItems();
        assertEquals(2, items.length);
        assertEquals(0, items[0].count);
        assertEquals("first", items[0].children[0].name);
        assertNull(items[1].children);
        assertNull(items[1].title);
        assertEquals(512, items[1].maxSize);
    }
}
