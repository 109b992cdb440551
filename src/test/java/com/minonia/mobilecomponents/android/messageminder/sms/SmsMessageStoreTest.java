/*
 * Reads two SMS rows from a hand-built MatrixCursor through SmsMessageStore. The outgoing one is
 * then serialized with MessageJsonSerializer and restored through the content resolver. One
 * Telephony provider class is registered for both the sms and mms-sms authorities. It records each
 * queried URI and inserted ContentValues in static lists, and answers the conversation lookups by
 * path: thread recipients, canonical addresses and thread id. The store gets a do-nothing logger
 * proxy and the application's own ApiConfigManager, read by reflection.
 */
package com.minonia.mobilecomponents.android.messageminder.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageJsonSerializer;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.MessageList;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An SMS row read for backup (with the conversation's other recipients), its upload JSON, and its restore. */
@RunWith(RobolectricTestRunner.class)
public class SmsMessageStoreTest {
    /**
     * Each Logger call returns a neutral value by return type: 0 for int, false for boolean, null
     * for anything else, void included.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);
    /**
     * The columns of the cursor the test hands to readMessage.
     */
    private static final String[] COLUMNS = {"_id", "subject", "body", "type", "address", "date", "date_sent",
            "thread_id", "protocol", "status", "reply_path_present", "service_center", "locked", "error_code"};
    static final List<ContentValues> inserted = new ArrayList<>();
    static final List<Uri> queried = new ArrayList<>();

    /** The phone's message providers: content://sms and content://mms-sms. */
    public static class Telephony extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            queried.add(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            // A thread's recipients query gets one row, "3 7": space-separated ids, each then
            // resolved through canonical-addresses.
            if (uri.getPath().endsWith("/recipients")) {
                cursor.addRow(new Object[] {"3 7"});
            } else if (uri.getPath().equals("/canonical-addresses")) {
                // Id 3 resolves to a number written with spaces, any other id to +15550107; sms_cc
                // later shows the spaces removed.
                cursor.addRow(new Object[] {args[0].equals("3") ? "+1 555 0103" : "+15550107"});
            } else if (uri.getPath().equals("/threadID")) {
                // Every threadID request answers 99, the thread id the restored row must carry.
                cursor.addRow(new Object[] {99L});
            }
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // Every insert answers id 42, which formatMessage returns as s42.
            return Uri.withAppendedPath(uri, "42");
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void readsOutgoingAndIncomingRowsSerializesAndRestores() throws Exception {
        Robolectric.buildContentProvider(Telephony.class).create("sms");
        // Each create makes its own provider instance, but both write to the same static lists.
        Robolectric.buildContentProvider(Telephony.class).create("mms-sms");
        Field field = SyncDriveApplication.class.getDeclaredField("apiConfigManager");
        field.setAccessible(true);
        ApiConfigManager config = (ApiConfigManager) field.get(RuntimeEnvironment.getApplication());
        SmsMessageStore store = new SmsMessageStore(LOG, RuntimeEnvironment.getApplication().getContentResolver(),
                config, null, ContentValues::new, null);

        MatrixCursor rows = new MatrixCursor(COLUMNS);
        // Outgoing row: type 2, an address with spaces, and thread 5, whose recipient lookup fills
        // sms_cc.
        rows.addRow(new Object[] {"11", null, "hi all", 2, "+1 555 0100", 1709634030045L, 1709634031000L, 5,
                0, -1, 0, null, 0, 0});
        // Incoming row: type 1, a subject and a service_center value, with date_sent null.
        rows.addRow(new Object[] {"12", "subj", "hello", 1, "+15550199", 1709634040000L, null, 5,
                0, -1, 0, "+1000", 0, 0});
        rows.moveToFirst();
        Message out = store.readMessage(rows, null);
        rows.moveToNext();
        Message in = store.readMessage(rows, null);

        assertEquals("OUT", out.getDirection());
        assertEquals(Collections.singletonList("+15550100"), out.getRecipients());
        // For the outgoing row, received comes from date_sent, while the JSON's sent time comes
        // from date.
        assertEquals(new Date(1709634031000L), out.getReceived());
        assertEquals("2", store.getMessageKey(out));
        // sms_cc lists the thread's recipients with spaces removed, each followed by a comma, a
        // trailing one included.
        assertEquals("+15550103,+15550107,", value(out, "sms_cc"));
        assertNull(value(out, "f"));
        assertEquals("IN", in.getDirection());
        assertEquals("+15550199", in.getSender());
        assertEquals("subj", in.getTitle());
        // Attribute f carries the row's service_center value, and is absent when that column is
        // null.
        assertEquals("+1000", value(in, "f"));
        assertNull(value(in, "sms_cc"));

        MessageList list = new MessageList();
        list.getMessages().add(out);
        // The serializer wraps the list in an object whose messages array holds the outgoing
        // message first.
        JSONObject json = new JSONObject(new MessageJsonSerializer().toJson(list)).getJSONArray("messages").getJSONObject(0);
        // The date column's 1709634030045 ms is written as a UTC ISO-8601 string keeping the
        // milliseconds.
        assertEquals("2024-03-05T10:20:30.045Z", json.getString("sent"));
        assertEquals("sms", json.getString("type"));
        assertTrue(!json.has("sender"));

        // Clearing makes queried.get(0) the first query the restore makes.
        queried.clear();
        assertEquals("s42", store.formatMessage(out, null));
        ContentValues restored = inserted.get(0);
        assertEquals("+15550100", restored.getAsString("address"));
        assertEquals(1709634030045L, (long) restored.getAsLong("date"));
        assertEquals(1709634031000L, (long) restored.getAsLong("date_sent"));
        assertEquals(2, (int) restored.getAsInteger("type"));
        assertEquals("1", restored.getAsString("read"));
        // The restored thread_id comes from the threadID lookup, 99, not from the read row's 5.
        assertEquals(99L, (long) restored.getAsLong("thread_id"));
        // The thread lookup passes one recipient parameter per sms_cc entry; the trailing comma
        // yields no empty entry.
        assertEquals(Arrays.asList("+15550103", "+15550107"), queried.get(0).getQueryParameters("recipient"));
    }

    /**
     * Returns the value of the first attribute with that name, or null when none has it.
     */
    private static String value(Message message, String name) {
        for (Attribute attribute : message.getAttributes()) {
            if (attribute.getName().equals(name)) {
                return attribute.getValue();
            }
        }
        return null;
    }
}
