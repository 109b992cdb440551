/*
 * Builds a MediaStore Files query for documents whose display names end in the configured
 * extensions, then filters the resulting rows into DocumentDescriptionItems. buildQuery joins
 * OR-ed extension patterns with a modification-time floor, a hidden-path filter, a media-type
 * filter and one prefix exclusion per app storage path, appending each placeholder together with
 * its argument so every ? binds to the right value. isItemAvailable and getDocumentItems each run
 * that query against the internal and then the external volume and turn rows into items with
 * createItem. Both drop items matched by exclusion rules, directories and backup paths.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler.DetectionReason;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaItemFilter;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.serialization.SncConfigProvider;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaDocumentQuery implements DocumentItemSource {

    /**
     * Uses the interface's simple name, so log lines from this class are tagged
     * DocumentItemSource.
     */
    private static final String TAG = DocumentItemSource.class.getSimpleName();

    @NonNull
    private final ContentResolver contentResolver;

    private final ExcludePathsHelper excludePathsHelper;

    @NonNull
    private final ApiConfigManager config;

    @NonNull
    private final BackupManager backupManager;

    @NonNull
    private final Logger logger;

    @NonNull
    private final StorageDirectories storageHandler;

    @NonNull
    private final DataStorage pathProvider;

    @NonNull
    private final PermissionManager permissionChecker;

    @NonNull
    private final Context context;

    @NonNull
    private final MediaItemFilter itemFilter;

    /**
     * Supplies the download folder name that buildQuery appends to the secondary and phone storage
     * roots.
     */
    @NonNull
    private SncConfigProvider downloadConfig;

    /**
     * Volumes are queried in this order; isItemAvailable stops before external once internal has
     * produced a hit.
     */
    private static final String[] VOLUME_NAMES =
            new String[] { "internal", "external" };

    /**
     * Projection shared by both queries; createItem looks up its columns by name, not by position.
     */
    protected static final String[] QUERY_COLUMNS = new String[] {
            MediaStoreHelper.getPathColumnName(), MediaStore.MediaColumns.SIZE, MediaColumns.DATE_MODIFIED,
            MediaColumns.DISPLAY_NAME , "_id"};

    public LocalMediaDocumentQuery(ContentResolver contentResolver,
            ExcludePathsHelper excludePathsHelper,
            ApiConfigManager config,
            BackupManager backupManager,
            Logger logger,
            StorageDirectories storageHandler,
            DataStorage pathProvider,
            PermissionManager permissionChecker,
            Context context,
            PreferencesStore appSettingsStore,
            MediaItemFilter itemFilter, SncConfigProvider downloadConfig) {
        this.contentResolver = contentResolver;
        this.excludePathsHelper = excludePathsHelper;
        this.config = config;
        this.backupManager = backupManager;
        this.logger = logger;
        this.storageHandler = storageHandler;
        this.pathProvider = pathProvider;
        this.permissionChecker = permissionChecker;
        this.context = context;
        this.itemFilter = itemFilter;
        this.downloadConfig = downloadConfig;
    }

    /**
     * itemsNewerThanSecs becomes a strict lower bound on DATE_MODIFIED, which MediaStore keeps in
     * seconds since the epoch, so -1 admits every row. Example: extensions {pdf, txt} give
     * arguments [%.pdf, %.txt] and selection "_display_name LIKE ? OR _display_name LIKE ?". Each
     * later concatenateWhere wraps this as "(...) AND (...)" with the next clause.
     */
    private QueryParams buildQuery(long itemsNewerThanSecs) {
        final QueryParams params = new QueryParams();

        // Reloads the exclusion rules on every build, so the isExcluded checks in the row loops
        // that follow use the current rules.
        excludePathsHelper.loadRules();

        String[] endChars = config.getDocumentExtensions();
        params.selectionArgs = new String[endChars.length];
        for (int i = 0; i < endChars.length; i++) {
            params.selectionArgs[i] =
                    '%' + "." + endChars[i];
        }
        StringBuilder sb = new StringBuilder();
        // With no configured extensions nothing is appended and selection stays empty;
        // concatenateWhere then returns only the date clause, so no extension filter applies.
        int count = params.selectionArgs.length;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(" OR ");
            }
            sb.append(MediaColumns.DISPLAY_NAME + " LIKE ?");
        }

        params.selection = sb.toString();
        params.projection = QUERY_COLUMNS;
        // Oldest first, so rows are visited in ascending modification time.
        params.sortOrder = MediaColumns.DATE_MODIFIED + " ASC";

        params.selection = DatabaseUtils
                .concatenateWhere(params.selection, MediaColumns.DATE_MODIFIED + ">?");
        params.selectionArgs = DatabaseUtils.appendSelectionArgs(params.selectionArgs,
                new String[] { Long.toString(itemsNewerThanSecs) });

        String pathColumnName = MediaStoreHelper.getPathColumnName();

        // skip hidden files and folders
        params.selection = DatabaseUtils
                .concatenateWhere(params.selection, pathColumnName + " NOT LIKE ?");
        // The pattern %/.% matches any path containing a segment that starts with a dot, such as
        // /sdcard/.cache/a.pdf or /sdcard/docs/.notes.txt.
        params.selectionArgs = DatabaseUtils.appendSelectionArgs(params.selectionArgs,
                new String[] { "%/." + "%" });
        params.selection = DatabaseUtils
                .concatenateWhere(params.selection, "media_type=?");
        // Only rows with media type 0, MediaStore's MEDIA_TYPE_NONE, pass; a row MediaStore
        // classified as any other media type is left out.
        params.selectionArgs = DatabaseUtils.appendSelectionArgs(params.selectionArgs,
                new String[] { Integer.toString(0) });
        @SuppressWarnings("deprecation")
        String primaryStorage = storageHandler.getStoragePath(DetectionReason.READ_ONLY_ACCESS);
        @SuppressLint("MissingPermission") @Nullable
        File file = storageHandler.getSecondaryStorageFile(DetectionReason.READ_ONLY_ACCESS);
        String secondaryStorage = file == null ? null : file.getAbsolutePath();
        // Collects path prefixes to exclude: the primary storage path as a whole, and for
        // secondary and phone storage only their download folder. Empty or null paths are skipped.
        ArrayList<String> alternativePaths = new ArrayList<>(4);
        if (!TextUtils.isEmpty(primaryStorage)) {
            alternativePaths.add(primaryStorage);
        }
        if (!TextUtils.isEmpty(secondaryStorage)) {
            alternativePaths.add(secondaryStorage + "/"
                    + downloadConfig.getDownload().getDownloadFolder());
        }
        // Vault and phone-storage paths are added only when storage reports itself available for
        // read-only access.
        if (storageHandler.isStorageAvailable(DetectionReason.READ_ONLY_ACCESS)) {
            String vaultPath = pathProvider.getExternalVaultDir(DetectionReason.READ_ONLY_ACCESS);
            file = storageHandler.getPhoneStorageFile(DetectionReason.READ_ONLY_ACCESS);
            String phoneStorage = file == null ? null : file.getAbsolutePath();
            if (!TextUtils.isEmpty(vaultPath)) {
                alternativePaths.add(vaultPath);
            }
            if (!TextUtils.isEmpty(phoneStorage)) {
                alternativePaths.add(phoneStorage + "/"
                        + downloadConfig.getDownload().getDownloadFolder());
            }
        }
        // leave out everything stored below the app's own storage paths
        for (String path : alternativePaths.toArray(new String[alternativePaths.size()])) {
            // Each prefix gets its own NOT LIKE clause with % appended, e.g. /storage/emulated/0
            // becomes /storage/emulated/0%, which rules out everything beneath it.
            params.selection = DatabaseUtils
                    .concatenateWhere(params.selection, pathColumnName + " NOT LIKE ?");
            params.selectionArgs = DatabaseUtils.appendSelectionArgs(params.selectionArgs,
                    new String[] { path + "%" });
        }
        return params;
    }

    /**
     * Under scoped storage the local path is "/" plus RELATIVE_PATH plus DISPLAY_NAME, e.g.
     * Documents/ and a.pdf give /Documents/a.pdf; otherwise it is the DATA column. The row _id is
     * appended to the volume Uri, so id 42 gives that Uri followed by /42, stored as the item's id
     * path.
     */
    private DocumentDescriptionItem createItem(Cursor dbCursor, Uri documentUri) {
        DocumentDescriptionItem item = new DocumentDescriptionItem();
        String filePath;
        String fileName;
        if (MediaStoreHelper.isScopedStorage()) {
            fileName = "/"
                    + dbCursor.getString(dbCursor.getColumnIndex(MediaColumns.RELATIVE_PATH))
                    + dbCursor.getString(dbCursor.getColumnIndex(MediaColumns.DISPLAY_NAME));
        } else {
            fileName = dbCursor.getString(dbCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        }
        item.setLocalFilePath(fileName);
        long fileSize = dbCursor.getLong(dbCursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
        item.setContentType(new ContentType("?", fileSize));
        item.setSize(fileSize);
        item.setLocalFilePath(fileName);
        long documentId = dbCursor.getLong(dbCursor.getColumnIndex("_id"));
        item.setId(documentId);
        Uri photoUri = ContentUris.withAppendedId(documentUri, documentId);
        item.setIdPathFile(photoUri.toString());
        return item;
    }

    /**
     * Returns true on the first row that passes the exclusion, directory and backup-path checks
     * and is not a private item. Without the extended storage permissions it queries nothing and
     * returns false. SQLiteException and IllegalArgumentException from one volume are logged and
     * the next volume is still tried, with the cursor closed in finally.
     */
    @Override
    public boolean isItemAvailable(long itemsOlderThanSec) {
        boolean hasContent = false;
        if (permissionChecker.allPermissionsGranted(context,
                PermissionGroups.EXTENDED_STORAGE_PERMISSIONS)) {
            BackupManager.StoragePaths storages = backupManager.getStoragePaths();
            QueryParams documentsParams = buildQuery(itemsOlderThanSec);
            for (String volumeName : VOLUME_NAMES) {
                // Checked before each volume, so external is never queried once internal has
                // produced a hit.
                if (hasContent) {
                    break;
                }
                Uri documentsUri = MediaStore.Files.getContentUri(volumeName);
                logger.debug(TAG, "+hasContentNotBackedUp - Uri: %s, start t: %d",
                        documentsUri, System.currentTimeMillis());
                Cursor dbCursor = null;
                try {
                    dbCursor = contentResolver.query(documentsUri, documentsParams.projection,
                            documentsParams.selection, documentsParams.selectionArgs,
                            documentsParams.sortOrder);
                    if (dbCursor != null) {
                        boolean hasData = dbCursor.moveToFirst();
                        while (hasData && !hasContent) {
                            DescriptionItem item = createItem(dbCursor, documentsUri);
                            String path = item.getLocalFilePath();
                            // An item counts only if no exclusion rule matches, its path is not a
                            // directory on disk and it is not under a backup path.
                            if ((excludePathsHelper == null
                                    || !excludePathsHelper.isExcluded(item, ExcludePathsHelper.ContentType.DOCUMENTS)) &&
                                    !new File(path).isDirectory() &&
                                    !storages.isBackupPath(path)) {
                                // A private item leaves hasContent false, and the loop moves on to
                                // the next row.
                                hasContent = !itemFilter.isPrivateItem(item);
                            }
                            hasData = dbCursor.moveToNext();
                        }
                    }
                } catch (SQLiteException e) {
                    logger.error(TAG, "hasContentNotBackedUp: SQLiteException ", e);
                } catch (IllegalArgumentException e) {
                    logger.error(TAG, "hasContentNotBackedUp: IllegalArgumentException ", e);
                } finally {
                    if (dbCursor != null) {
                        dbCursor.close();
                    }
                }
                logger.debug(TAG, "+hasContentNotBackedUp - Uri: %s, end t: %d",
                        documentsUri, System.currentTimeMillis());
            }
        } else {
            logger.warn(TAG, "hasContentNotBackedUp: permissions not granted");
        }
        return hasContent;
    }

    /**
     * Lists every qualifying document on both volumes, internal first and each in ascending
     * modification time; there is no date floor because -1 admits all rows. Unlike
     * isItemAvailable, it checks no permissions and keeps private items. Exceptions from query
     * propagate to the caller, and a null cursor just skips that volume.
     */
    @Override
    public List<DocumentDescriptionItem> getDocumentItems() {
        ArrayList<DocumentDescriptionItem> filesList = new ArrayList<>();
        BackupManager.StoragePaths storages = backupManager.getStoragePaths();
        QueryParams documentsParams = buildQuery(-1);
        for (String volumeName : VOLUME_NAMES) {

            Uri documentsUri = MediaStore.Files.getContentUri(volumeName);
            Cursor dbCursor = null;
            dbCursor = contentResolver
                    .query(documentsUri, documentsParams.projection, documentsParams.selection,
                            documentsParams.selectionArgs, documentsParams.sortOrder);

            if (dbCursor != null) {
                try {
                    // A fresh cursor sits before the first row, so moveToNext visits every row
                    // starting with the first.
                    while (dbCursor.moveToNext()) {
                        DocumentDescriptionItem item = createItem(dbCursor, documentsUri);
                        String path = item.getLocalFilePath();
                        if ((excludePathsHelper == null
                                || !excludePathsHelper.isExcluded(item, ExcludePathsHelper.ContentType.DOCUMENTS)) &&
                                !new File(path).isDirectory() &&
                                !storages.isBackupPath(path)) {
                            filesList.add(item);
                        }
                    }
                } finally {
                    // finally close on query
                    dbCursor.close();
                }
            }

        }
        return filesList;
    }

    /**
     * Mutable holder for the four query arguments filled in by buildQuery; its private fields stay
     * readable from the enclosing class.
     */
    static class QueryParams {

        private String[] selectionArgs;

        private String[] projection;

        private String sortOrder;

        private String selection;
    }

}
