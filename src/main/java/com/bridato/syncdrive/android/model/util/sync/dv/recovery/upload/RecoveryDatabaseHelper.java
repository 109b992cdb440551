/*
 * Keeps a recovery copy of an app SQLite database and reads pending files out of it.
 * getFilesAndCleanUp first makes the copy, named with a recovery- prefix, by checkpointing the
 * live database's write-ahead log and copying its file byte for byte; this happens only when no
 * copy exists yet, so later calls reuse the same copy. It then reads up to the configured maximum
 * number of file rows for one repository, oldest version first, into a Files object. A repository
 * with no such rows is removed from the copy, and the copy is deleted once no repository rows
 * remain; deleteVaultDatabase removes the vault copy outright.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.FileOpener;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStream;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class RecoveryDatabaseHelper {

  private final TrackedFileOutputStreamFactory fileStore;

  private final FileOpener streamSource;

  private final ApiConfigManager apiConfig;

  private final VaultDatabaseHelper dbOpenHelper;

  private final Context context;

  private final Logger logger;

  public RecoveryDatabaseHelper(TrackedFileOutputStreamFactory fileStore,
      FileOpener streamSource,
      ApiConfigManager apiConfig,
      VaultDatabaseHelper dbOpenHelper,
      Context context,
      Logger logger) {

    this.fileStore = fileStore;
    this.streamSource = streamSource;
    this.apiConfig = apiConfig;
    this.dbOpenHelper = dbOpenHelper;
    this.context = context;
    this.logger = logger;
  }

  // Checkpoints the WAL of the live database and copies it into a separate recovery database.
  private void createRecoveryCopy(String dbName) throws IOException {
    File newRecoveryDb = context.getDatabasePath(recoveryDbName(dbName));
    // An existing copy is kept as is, so its rows reflect the live database as it was when the
    // copy was first made.
    if (!newRecoveryDb.exists()) {
      SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
      db.setTransactionSuccessful();
      db.endTransaction();

      // The checkpoint moves committed pages from the write-ahead log into the main file, so the
      // byte copy below includes them; the three result columns are only logged.
      Cursor checkpointCursor = db.rawQuery("PRAGMA wal_checkpoint;", null);
      if (checkpointCursor.moveToFirst()) {
        logger.debug("e", CommonHelpers.newBuilder("PRAGMA wal_checkpoint column 0: ")
                .append(checkpointCursor.getInt(0)).toString());
        logger.debug("e", CommonHelpers.newBuilder("PRAGMA wal_checkpoint column 1: ")
                .append(checkpointCursor.getInt(1)).toString());
        logger.debug("e", CommonHelpers.newBuilder("PRAGMA wal_checkpoint column 2: ")
                .append(checkpointCursor.getInt(2)).toString());
      }
      checkpointCursor.close();
      File dbPath = context.getDatabasePath(dbName);
      try (InputStream in = streamSource.openFile(dbPath);
          TrackedFileOutputStream out = fileStore.openStream(newRecoveryDb)) {
        // Copies in 1 KB chunks until read returns -1 at the end of the stream.
        byte[] buffer = new byte[1024];
        int rc = in.read(buffer);
        while (rc > 0) {
          out.write(buffer, 0, rc);
          rc = in.read(buffer);
        }
        out.flush();
        logger.debug("e", "recoveryDatabaseCreated:");
      } catch (IOException e) {
        logger.error("e", "error", e);
        logger.error("e", "removing recovery copy db...");
        boolean result = newRecoveryDb.delete();
        logger.error("e",
            CommonHelpers.concatWithBoolean("recovery copy db removed : ", result));
        throw e;
      }
    }
  }

  /**
   * Example: "vault.db" becomes "recovery-vault.db".
   */
  private static String recoveryDbName(String dbName) {
    return CommonHelpers.concatStrings("recovery-", dbName);
  }

  private static Cursor queryRepository(SQLiteDatabase db) {
    return db.query("repository",
        new String[] {"_id", "name", "version"},
        (String) null, (String[]) null, (String) null, (String) null, (String) null);
  }

  /**
   * Null or already-closed databases are ignored.
   */
  public void closeDatabase(SQLiteDatabase db) {
    if (db != null && db.isOpen()) {
      logger.debug("e", "closeRecoveryDatabase:");
      db.close();
    }
  }

  /**
   * The path is read before closing because the file is then deleted by that path.
   */
  public void deleteDatabase(SQLiteDatabase db) {
    if (db != null) {
      logger.debug("e", "deleteDatabase:");
      String path = db.getPath();
      closeDatabase(db);
      context.deleteDatabase(path);
    }
  }

  /**
   * Deletes every row in the file table with the node's content token; nothing happens if none
   * match.
   */
  public void deleteFileFromDatabase(SQLiteDatabase db, FileNode node) {
    logger.debug("e", "deleteFileFromDatabase: %s", node.getName());
    db.delete("file",
        "contentToken=?",
        new String[] {node.getContentToken()});
  }

  /**
   * Opens and deletes the copy only when its file exists; if opening fails, deleteDatabase
   * receives null and does nothing.
   */
  public void deleteVaultDatabase() {
    File file = context.getDatabasePath(recoveryDbName("vault.db"));
    if (file != null && file.exists()) {
      deleteDatabase(openRecoveryDatabase("vault.db"));
    }
  }


  /**
   * Columns read for each file row; each one is copied into the matching FileNode field.
   */
  public static final String[] FILE_PROJECTION =
      new String[] {"name",
          "size",
          "checksum",
          "contentToken",
          "parentPath"};

  /**
   * Opens the database named dbName itself, not its recovery copy, in read-write mode; an open
   * failure is logged and the delete is skipped.
   */
  public void deleteNodeFromVault(FileNode fileNode, String dbName) {
    logger.debug("e", "openVaultDatabase:");
    SQLiteDatabase db = null;
    try {
      db = SQLiteDatabase
          .openDatabase(context.getDatabasePath(dbName).getPath(), null,
              0);
    } catch (SQLiteException exception) {
      logger.error("e", "openVaultDatabase:", exception);
    }

    if (db != null) {
      deleteFileFromDatabase(db, fileNode);
      db.close();
    }
  }

  /**
   * Returns null only when the copy can't be made; it returns an empty Files object when the copy
   * can't be opened, the cursor is null or no rows match.
   */
  public Files getFilesAndCleanUp(String dbName, String repoName) {
    try {
      createRecoveryCopy(dbName);
    } catch (IOException e) {
      logger.error("e", "error creating recovery copy database: ", e);
      return null;
    }
    SQLiteDatabase db = openRecoveryDatabase(dbName);
    Files filesObject = new Files();
    FileNode node;

    if (db != null) {
      // Selects only rows for the given repository whose file column is 1, oldest versionCreated
      // first.
      Cursor c = db.query("file",
          FILE_PROJECTION,
          "repository=? AND file=?",
          new String[] {repoName, String.valueOf(1)}, (String) null, (String) null,
          "versionCreated ASC", (String) null);
      if (c != null) {
        int index = 0;
        filesObject = new Files();
        // The count check runs after moveToNext, and index counts only rows read without error.
        // Example: with a maximum of 2 and rows A, B, C, D where B throws, A and C are added, and
        // the loop stops on D.
        while (c.moveToNext() && apiConfig.getMaxFileCount() > index) {
          try {
            node = new FileNode();
            node.setName(c.getString(c.getColumnIndex("name")));
            node.setSize(c.getLong(c.getColumnIndex("size")));
            node.setChecksum(c.getString(c.getColumnIndex("checksum")));
            node.setContentToken(c.getString(c.getColumnIndex("contentToken")));
            node.setParentPath(
                new Path(c.getString(c.getColumnIndex("parentPath"))));
            filesObject.addFileNode(node);
            index++;
          } catch (Exception e) {
            logger.debug("e", "exception reading the recovery cursor, continuing to next: " + e);
          }
        }
        c.close();
        List<FileNode> fileList = filesObject.getFileList();
        if (fileList != null && !fileList.isEmpty()) {
          logger.debug("e", CommonHelpers.newBuilder("getFilesObjectAndCleanUpDatabase - items Loaded:")
                  .append(fileList.size()).toString());
          // A non-empty batch leaves the repository row in the copy; the copy is only closed.
          closeDatabase(db);
        } else {
          logger.debug("e", "getFilesObjectAndCleanUpDatabase - No item Loaded");
          logger.debug("e",
              CommonHelpers.concatStrings("deleteRepositoryDatabase: ", repoName));
          // No pending files are left for this repository, so its row is deleted from the copy.
          db.delete("repository",
              "name=?",
              new String[] {repoName});
          Cursor repoCursor = queryRepository(db);
          // A null cursor counts as repositories remaining, so the copy is closed rather than
          // deleted.
          boolean noRepositories = repoCursor != null && repoCursor.getCount() == 0;
          if (repoCursor != null) {
            repoCursor.close();
          }
          if (noRepositories) {
            deleteDatabase(db);
          } else {
            closeDatabase(db);
          }
        }
      }
    }

    return filesObject;
  }

  /**
   * Opens recovery-<name> in read-write mode; logs the error and returns null when it can't be
   * opened.
   */
  public SQLiteDatabase openRecoveryDatabase(String name) {
    SQLiteDatabase db = null;
    logger.debug("e", "openRecoveryDatabase:");
    try {
      String dbName = recoveryDbName(name);
      db = SQLiteDatabase
          .openDatabase(context.getDatabasePath(dbName).getPath(), null,
              0);
    } catch (SQLiteException exception) {
      logger.error("e", "openRecoveryDatabase:", exception);
    }
    return db;
  }
}
