/*
 * Keeps RCS message state in the message_state table, linking client ids to server ids and, for
 * file transfers, to the locations of the original file and the thumbnail. enrich turns a
 * message's attachments into content values on a MessageRecord, and insert or insertAll then
 * upsert records keyed by server id. Lookups treat an FT record as present only when both token
 * columns are filled. getByServerId, insert, insertAll and findMessageWithTokens are synchronized
 * on the store instance, while queryClientIds, queryAttachmentTokens and enrich are not.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageRecord;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;

import javax.inject.Provider;

public class RcsMessageStateStore extends MessageStateStoreImpl {

  public RcsMessageStateStore(
      Logger logger,
      MessageStateDatabaseHelper database,
      ApiConfigManager apiConfigManager,
      Provider<ContentValues> contentValuesProvider) {
    super(logger, database, apiConfigManager, contentValuesProvider);
  }

  /**
   * mRecord selects the mode: 1 returns every client id, 2 returns client ids with an FT filter,
   * and any other value returns null. The caller owns and must close a returned cursor.
   */
  @Override
  public Cursor queryClientIds(int mRecord, MessageType.Subtype subtype) {
    switch (mRecord) {
      case 1:
        return database
            .getReadableDatabase()
            .query("message_state", new String[]{"client_id"}, null, null, null, null, null);

      case 2:
        // An empty selection adds no WHERE clause, so in mode 2 subtypes other than FT get every
        // row; subtype must be non-null here.
        String whereClause = "";
        if (subtype.equals(MessageType.Subtype.FT)) {
          whereClause =
              "content_token_original_file IS NOT NULL"
                  + " AND content_token_thumbnail IS NOT NULL";
        }
        return database
            .getReadableDatabase()
            .query(
                "message_state", new String[]{"client_id"}, whereClause, null, null, null, null);

      default:
        return null;
    }
  }

  /**
   * Returns the local _id of the inserted or existing row, or -1 when the record has no server id
   * or the insert fails.
   */
  private long upsertMessageState(SQLiteDatabase db, MessageRecord msgRecord) {
    long localRowId = -1L;
    if (msgRecord.getServerId() == null) {
      return -1L;
    }
    // fetch rowId
    Cursor cursor =
        db.query(
            "message_state",
            new String[]{"_id"},
            "server_id=?",
            new String[]{msgRecord.getServerId()},
            null,
            null,
            null);

    ContentValues values = contentValuesProvider.get();

    // Starts from the record's own content values, such as the token columns that enrich set.
    values.putAll(msgRecord.getContentValues());
    // add new entry if a row doesn't exist
    if (cursor.getCount() == 0) {
      values.put("client_id", msgRecord.getClientId());
      values.put("server_id", msgRecord.getServerId());
      localRowId = db.insert("message_state", null, values);
    } else { // update existing row
      // Skipped when there are no values, because SQLiteDatabase.update rejects empty content
      // values; the update matches the row by client_id.
      if (values.size() > 0) {
        db.update("message_state", values, "client_id=?", new String[]{msgRecord.getClientId()});
      }
      // fetch local id
      cursor.moveToNext();
      localRowId = cursor.getLong(cursor.getColumnIndex("_id"));
    }
    cursor.close();
    return localRowId;
  }

  /**
   * Returns a record holding the first matching client id and the given server id, or null; for FT
   * the row counts only when both tokens are set.
   */
  @Override
  public synchronized MessageRecord getByServerId(
      String serverId, MessageType.Subtype subType) {
    try (SQLiteDatabase db = database.getReadableDatabase()) {
      String whereClause = "server_id=?";
      if (subType.equals(MessageType.Subtype.FT)) {
        whereClause +=
            " AND content_token_original_file IS NOT NULL"
                + " AND content_token_thumbnail IS NOT NULL";
      }
      try (Cursor cursor =
          db.query(
              "message_state",
              new String[]{"client_id"},
              whereClause,
              new String[]{serverId},
              null,
              null,
              null)) {
        if (cursor.moveToFirst()) {
          return new MessageRecord(cursor.getString(0), serverId);
        }
      }
    }
    return null;
  }

  /**
   * Attachments of type original or thumbnail fill the matching column, those with a null type are
   * skipped, and a later attachment of the same type overwrites an earlier one. Example: an
   * original at location A and a thumbnail at B yield two values. Any other type throws before
   * setContentValues runs, so the record is left unchanged.
   */
  @Override
  public void enrich(
      MessageRecord messageRecord, Message msg) throws MessageException {
    ContentValues messageAttachmentValues = contentValuesProvider.get();
    for (Attachment attachment : msg.getAttachments()) {
      String type = attachment.getType();
      if (type != null) {
        switch (type) {
          case "original":
            messageAttachmentValues.put("content_token_original_file", attachment.getLocation());
            break;
          case "thumbnail":
            messageAttachmentValues.put("content_token_thumbnail", attachment.getLocation());
            break;
          default:
            throw new MessageException(
                "This kind of attachment is not valid: " + type);
        }
      }
    }
    messageRecord.setContentValues(messageAttachmentValues);
  }

  /**
   * All upserts share one transaction, so an exception partway means setTransactionSuccessful is
   * never reached and the whole batch is rolled back. The exception is logged, not rethrown, and
   * records without a server id are skipped inside the loop.
   */
  @Override
  public synchronized void insertAll(ArrayList<MessageRecord> msgs) {
    try {
      SQLiteDatabase db = database.getWritableDatabase();
      db.beginTransaction();
      try {
        for (int i = 0; i < msgs.size(); i++) {

          upsertMessageState(db, msgs.get(i));
        }
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } catch (Exception e) {
      logger.error("k", "Exception during bulk insert to messages state database", e);
    }
  }

  /**
   * True only when the upsert produced a row id; a missing server id, a failed insert or a logged
   * exception all give false. No transaction is used here.
   */
  @Override
  public synchronized boolean insert(MessageRecord msgRecord) {
    long loalRowId = -1L;
    try {
      SQLiteDatabase db = database.getWritableDatabase();
      loalRowId = upsertMessageState(db, msgRecord);
    } catch (Exception e) {
      logger.error("k", "There was a problem inserting the state of the message: ", e);
    }

    return -1L != loalRowId;
  }

  /**
   * Unlike getByServerId, this does not filter on the tokens, so either value in the returned
   * record may be null; returns null when no row has the server id.
   */
  public synchronized MessageRecord findMessageWithTokens(String serverId) {
    try (SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor =
          db.query(
                  "message_state",
                  new String[]{
                      "client_id", "content_token_original_file", "content_token_thumbnail"
                  },
                  "server_id=?",
                  new String[]{serverId},
                  null,
                  null,
                  null)) {
      if (cursor.moveToFirst()) {
        MessageRecord message =
            new MessageRecord(
                cursor.getString(cursor.getColumnIndex("client_id")), serverId);
        ContentValues values = contentValuesProvider.get();
        values.put(
            "content_token_original_file",
            cursor.getString(cursor.getColumnIndex("content_token_original_file")));
        values.put(
            "content_token_thumbnail",
            cursor.getString(cursor.getColumnIndex("content_token_thumbnail")));
        message.setContentValues(values);
        return message;
      }
    }
    return null;
  }

  /**
   * The numeric id becomes a client id by adding the RCS FT prefix, matching how file-transfer
   * rows are keyed; a null id throws, and the caller must close the cursor.
   */
  public Cursor queryAttachmentTokens(Long smsID) {

    SQLiteDatabase db = database.getReadableDatabase();
    String[] cols = {"content_token_original_file", "content_token_thumbnail"};
    String clientId = MessageType.RCS.addPrefix(smsID.toString(), MessageType.Subtype.FT);

    return db.query("message_state", cols, "client_id=?", new String[]{clientId}, null, null, null);
  }
}
