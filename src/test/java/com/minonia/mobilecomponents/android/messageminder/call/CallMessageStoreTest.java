/*
 * Checks CallMessageStore against an in-memory call log. The Calls provider, registered under the
 * call_log authority, serves and stores rows held in the static rows list, and the static refuse
 * flag makes its insert fail. The store comes from CallMessageStoreFactory, built with providers
 * taken by reflection from the application's own component, plus the real content resolver and
 * CallLog.Calls.CONTENT_URI. The test seeds three rows, reads them as messages and looks one up.
 * It then clears the list and writes messages back to check the stored columns. rows and refuse
 * are static so the provider instance Robolectric creates and the test share them.
 */
package com.minonia.mobilecomponents.android.messageminder.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call log's backup and restore: a call read by its direction, written back with a known call
 *  type, found again instead of being added twice, and a refused insert. Only the phone's call log
 *  is replaced. */
@RunWith(RobolectricTestRunner.class)
public class CallMessageStoreTest {
    /**
     * The column order of every stored row; query maps each requested projection name to its index
     * here.
     */
    private static final String[] COLUMNS = {"_id", "number", "date", "duration", "type", "new"};
    static final List<Object[]> rows = new ArrayList<>();
    static boolean refuse;

    /** The phone's call log (content://call_log/calls): rows in memory; a lookup by number, date,
     *  duration and type. */
    public static class Calls extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> all = Arrays.asList(COLUMNS);
            MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
            for (Object[] row : rows) {
                // Any non-null selection is treated as the store's lookup, and its text is
                // ignored. The arguments joined by commas must equal number, date, duration and
                // type: for the first seeded row, "+15550101,1000,60,2".
                if (selection != null && !String.join(",", args).equals(row[1] + "," + row[2] + "," + row[3] + "," + row[4])) {
                    continue;
                }
                Object[] out = new Object[cursor.getColumnCount()];
                for (int i = 0; i < out.length; i++) {
                    // A requested column is copied by its position in COLUMNS; a name not in
                    // COLUMNS gives index -1 and throws.
                    out[i] = row[all.indexOf(cursor.getColumnName(i))];
                }
                cursor.addRow(out);
            }
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues v) {
            if (refuse) {
                // A null result is how a refused insert reaches the store, which then throws
                // MessageException.
                return null;
            }
            // Ids follow the list size, so after rows.clear() the two inserts get ids 1 and 2,
            // which formatMessage reports as c1 and c2.
            long id = rows.size() + 1;
            rows.add(new Object[] {id, v.get("number"), v.get("date"), v.get("duration"), v.get("type"), v.get("new")});
            return Uri.withAppendedPath(uri, String.valueOf(id));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Reads the Provider held in a named field of the application's appComponent, so the factory
     * gets the dependencies the app itself wires; the name must match that field exactly.
     */
    private static Provider graph(String name) throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (Provider) f.get(component);
    }

    /**
     * Flattens attributes to name=value strings in order, so one assertion checks names, values
     * and order together.
     */
    private static List<String> attributes(Message message) {
        List<String> out = new ArrayList<>();
        for (Attribute attribute : message.getAttributes()) {
            out.add(attribute.getName() + "=" + attribute.getValue());
        }
        return out;
    }

    @Test
    public void readsCallsByDirectionRestoresThemWithAKnownTypeAndFindsThemAgain() throws Exception {
        rows.clear();
        // Registering under call_log routes CallLog.Calls.CONTENT_URI, whose authority is
        // call_log, to this provider.
        Robolectric.buildContentProvider(Calls.class).create("call_log");
        CallMessageStore store = (CallMessageStore) new CallMessageStoreFactory(graph("loggerProvider"),
                () -> RuntimeEnvironment.getApplication().getContentResolver(), graph("apiConfigManagerProvider"),
                graph("bundleItemProvider"), () -> CallLog.Calls.CONTENT_URI, ContentValues::new, graph("rcsSupportCheckerProvider")).get();
        // Types 2 and 3 are the platform's outgoing and missed codes; 9 is none of the platform's
        // call types.
        rows.add(new Object[] {1L, "+15550101", 1000L, 60L, 2, 0});
        rows.add(new Object[] {2L, "+15550102", 2000L, 0L, 3, 1});
        rows.add(new Object[] {3L, "+15550103", 3000L, 5L, 9, 0});

        // A null selection returns all three rows in insertion order, so read.get(0) to
        // read.get(2) match the seeded rows.
        Cursor cursor = store.queryMessages(null, null);
        List<Message> read = new ArrayList<>();
        while (cursor.moveToNext()) {
            read.add(store.readMessage(cursor, null));
        }
        Message out = read.get(0), missed = read.get(1), odd = read.get(2);
        assertEquals(Arrays.asList("OUT", Collections.singletonList("+15550101"), 1000L, 60L, "1"),
                Arrays.asList(out.getDirection(), out.getRecipients(), out.getSent().getTime(), out.getDuration(), out.getId()));
        assertEquals(Arrays.asList("a=2", "b=0"), attributes(out));
        assertEquals(Arrays.asList("IN", "+15550102", 2000L), Arrays.asList(missed.getDirection(), missed.getSender(),
                missed.getReceived().getTime()));

        // already on the phone: found by its number, date, duration and type
        assertEquals(Collections.singletonList("c1"), store.findRelatedIds(out, MessageType.CALL, null, 0));
        // restored onto an empty call log; an unknown call type is written as incoming
        rows.clear();
        assertEquals("c1", store.formatMessage(out, null));
        assertEquals("c2", store.formatMessage(odd, null));
        // subList(1, 5) skips _id and the new column, leaving number, date, duration and type.
        assertEquals(Arrays.asList("+15550101", 1000L, 60L, 2), Arrays.asList(rows.get(0)).subList(1, 5));
        // The unknown type 9 is stored as 1, the platform's incoming call type.
        assertEquals(Arrays.asList("+15550103", 3000L, 5L, 1), Arrays.asList(rows.get(1)).subList(1, 5));
        // With refuse set, insert returns null and formatMessage must throw; the flag is reset in
        // the catch so later tests get a working provider.
        refuse = true;
        try {
            store.formatMessage(missed, null);
            fail();
        } catch (MessageException expected) {
            refuse = false;
        }
    }
}
