/*
 * Finds or creates a messaging thread for an RCS session through the mms-sms content provider.
 * getOrCreateThreadId first looks for the session in im-threads; when no positive thread id is
 * found, it asks thread-by-sessionId to create one from the session id, type and recipients, then
 * writes the im_type onto the im-threads row. getRcsThreadType reads the stored im_type for a
 * session. Query failures are logged, except that a thread that cannot be found or created raises
 * an exception.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import java.util.Set;

import com.minonia.android.logging.Logger;

public class RcsThreadManager {

  private static final String TAG = "com.minonia.mobilecomponents.android.messageminder.rcs.m";
  private final Context context;
  private final Logger logger;

  public RcsThreadManager(Context contextInstance, Logger loggerInstance) {
    context = contextInstance;
    logger = loggerInstance;
  }

  /**
   * Returns the existing normal_thread_id for the session, or the id created by the provider;
   * throws IllegalArgumentException when creation yields no id.
   */
  public Long getOrCreateThreadId(String id, Set<String> recipients, int type) {
    Long threadId = -1L;
    // query for session id and return value for thread id, if found.
    Uri uri = Uri.parse("content://mms-sms/im-threads");
    // The id is quoted with sqlEscapeString because it is concatenated into the selection, so
    // abc'd becomes 'abc''d'; a null id turns into the text null.
    String where = "session_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(id));
    try (Cursor cursor = context.getContentResolver().query(uri, null, where, null, null)) {
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          threadId = cursor.getLong(cursor.getColumnIndex("normal_thread_id"));
        }
      }
    } catch (Exception e) {
      logger.error(TAG, "sessionInsert(): im_thread query error:", e);
    }
    if (threadId <= 0) {
      // For types 2 and 3 with at least one recipient, an empty entry is added to the caller's own
      // set, so that set must accept changes and keeps the entry afterwards.
      if (!recipients.isEmpty() && (type == 3 || type == 2)) {
        recipients.add("");
      }
      logger.debug(TAG, "getOrCreateThreadId sessionId " + id);
      Uri.Builder uriBuilder = Uri.parse("content://mms-sms/thread-by-sessionId").buildUpon();
      if (id != null) {
        uriBuilder.appendQueryParameter("session_id", id);
      }
      uriBuilder.appendQueryParameter("subject", "");
      // A negative type leaves the type parameter out of the request.
      if (type >= 0) {
        uriBuilder.appendQueryParameter("type", Integer.toString(type));
      }
      uriBuilder.appendQueryParameter("createthread", String.valueOf(true));
      uriBuilder.appendQueryParameter("force_createthread", "false");
      // if create a new thread, attach participant
      for (String recipientEntry : recipients) {
        uriBuilder.appendQueryParameter("recipient", recipientEntry);
      }
      uri = uriBuilder.build();
      long newId = -1L;
      try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id"}, null, null, null)) {

        if (cursor != null) {
          if (cursor.moveToFirst()) {
            newId = cursor.getLong(0);
          } else {
            logger.error(TAG, "getOrCreateThreadId returned no rows!");
          }
        }
      } catch (Exception e) {
        logger.error(TAG, "getOrCreateThreadId() : " + e);
      }
      // newId stays -1 when the query threw, returned a null cursor or returned no rows.
      if (newId == -1L) {
        throw new IllegalArgumentException("Unable to find or allocate a thread ID.");
      }
      threadId = newId;

      // UPDATE IM_TYPE FIELD IN IM-THREADS TABLE
      if (threadId > 0) {
        ContentValues contentValues = new ContentValues();
        // Types 2 and 3 are both stored as im_type 2 with opened set to 1, and other positive
        // types are stored as given; for example, type 3 becomes im_type 2.
        if (type == 3 || type == 2) {
          contentValues.put("im_type", Integer.valueOf(2));
          contentValues.put("opened", Integer.valueOf(1));
        } else if (type > 0) {
          contentValues.put("im_type", Integer.valueOf(type));
        }

        uri = Uri.parse("content://mms-sms/im-threads");
        context
            .getContentResolver()
            .update(uri, contentValues, "normal_thread_id=" + threadId, null);
      }
    }
    return threadId;
  }

  /**
   * The argument is matched against session_id, not a thread id; returns null when no row matches
   * or the query fails.
   */
  public String getRcsThreadType(String mThreadId) {
    Uri uri = Uri.parse("content://mms-sms/im-threads");
    String where = "session_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(mThreadId));
    String imType = null;
    try (Cursor cursor = context.getContentResolver().query(uri, null, where, null, null)) {
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          imType = cursor.getString(cursor.getColumnIndex("im_type"));
        }
      }
    } catch (Exception e) {
      logger.error(TAG, "getRcsThreadType error: " + e.toString());
    }

    return imType;
  }
}
