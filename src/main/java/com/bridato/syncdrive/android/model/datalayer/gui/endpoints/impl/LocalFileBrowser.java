/*
 * Finds document files on the device by querying the MediaStore files table and turning matching
 * rows into description items. buildQuery assembles one selection, its argument list and a
 * sort/paging clause from the configured document extensions, fixed hidden/system path patterns,
 * the handset's own storage paths and an optional list query. execute then runs that query against
 * each storage volume in turn and hands every row to a CursorProcessor. hasFiles uses a processor
 * that stops at the first non-excluded match, while search2 collects all non-excluded matches.
 * Cancellation is polled between volumes and between rows.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelableEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Query MediaStore content provider for file descriptions
 */
public class LocalFileBrowser {
    private final Logger logger;

    private final ContentResolver contentResolver;

    private final ApiConfigManager apiConfigManager;

    private final StorageDirectories storageConfig;

    private final DataStorage storagePathHelper;

    private final CancelableEndPoint cancelableEndpoint;

    private final LocalDescriptionFactory localDescriptionFactory;

    /**
     * Null when exclusion is disabled in the constructor; isExcluded then treats every item as
     * included.
     */
    private final ExcludePathsHelper excludePathsHelper;

    /**
     * Volume names used from Android Q (API 29) onwards, when execute swaps them into volumeNames.
     */
    private static final String[] scopedVolumeNames = { MediaStore.VOLUME_INTERNAL, "external_primary" };

    /**
     * LIKE patterns for paths to skip: any path containing a segment that starts with a dot, plus
     * anything under /sys, /proc or /dev. buildQuery binds them as arguments in this array order.
     */
    private static final String[] excludedPathPatterns = { "%/.%", "/sys%", "/proc%", "/dev%" };

    /**
     * Not final: execute overwrites it with scopedVolumeNames on Q and later, and because it is
     * static the change holds for every instance afterwards.
     */
    private static String[] volumeNames = { MediaStore.VOLUME_INTERNAL, MediaStore.VOLUME_EXTERNAL };

    /**
     * Columns requested by hasFiles, where only the first usable row matters.
     */
    static final String[] hasFileProjection = {
            MediaStoreHelper.getPathColumnName(), MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns._ID };

    /**
     * Columns requested by search2 for building full document items.
     */
    static final String[] searchProjection = { MediaStoreHelper.getPathColumnName(), MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns._ID };

    public LocalFileBrowser(Logger logger, ContentResolver contentResolver, ApiConfigManager apiConfigManager,
                            StorageDirectories storageConfig, DataStorage storagePathHelper,
                            javax.inject.Provider<ExcludePathsHelper> excludePathsHelper, LocalDescriptionFactory localDescriptionFactory,
                            CancelableEndPoint cancelableEndpoint, boolean excludePathsEnabled) {
        this.logger = logger;
        this.contentResolver = contentResolver;
        this.apiConfigManager = apiConfigManager;
        this.storageConfig = storageConfig;
        this.storagePathHelper = storagePathHelper;
        this.cancelableEndpoint = cancelableEndpoint;
        // The provider is only asked for a helper when exclusion is enabled, so no helper is
        // obtained otherwise.
        this.excludePathsHelper = excludePathsEnabled ? excludePathsHelper.get() : null;
        this.localDescriptionFactory = localDescriptionFactory;
    }

    private boolean isExcluded(DescriptionItem descriptionItem) {
        return excludePathsHelper != null ? excludePathsHelper.isExcluded(descriptionItem, ExcludePathsHelper.ContentType.DOCUMENTS) : false;
    }

    /**
     * Builds the WHERE clause and its ? arguments in lockstep: each clause is joined with
     * DatabaseUtils.concatenateWhere, which wraps both sides in parentheses and ANDs them, and
     * each placeholder's argument is appended in the same order the placeholder appears. A null
     * listQueryDto gives the filtering only, with no sort, name filter or paging.
     */
    private QueryParams buildQuery(ListQueryDto listQueryDto) {
        QueryParams result = new QueryParams();
        String[] formats = apiConfigManager.getDocumentExtensions();
        StringBuilder mimeTypeSelection = new StringBuilder();
        // Under scoped storage the display name is matched for the extension test instead of the
        // data path column.
        String columnName = MediaStoreHelper.isScopedStorage() ? MediaStore.MediaColumns.DISPLAY_NAME : MediaStore.MediaColumns.DATA;
    //  match file names against all supported extensions
        for (int i = 0; i < formats.length; ++i) {
            if (i > 0) {
                mimeTypeSelection.append(" OR ");
            }
            mimeTypeSelection.append(columnName + " LIKE ?");
            // For extensions {"pdf", "docx"} this yields "COL LIKE ? OR COL LIKE ?" with arguments
            // "%.pdf" and "%.docx". With no extensions the OR group is empty, concatenateWhere
            // adds nothing and no extension filter applies.
            result.selectionArgs = DatabaseUtils.appendSelectionArgs(result.selectionArgs, new String[] { new StringBuilder("%.").append(formats[i]).toString() });
        }
        result.selection = DatabaseUtils.concatenateWhere(result.selection, mimeTypeSelection.toString());
    //  exclude hidden and system files
        columnName = MediaStoreHelper.getPathColumnName();
        for (String path : excludedPathPatterns) {
            // Only the clause is added here; all four pattern arguments are appended in one step
            // below, in the same array order, so placeholders and arguments stay aligned.
            result.selection = DatabaseUtils.concatenateWhere(result.selection, columnName + " NOT LIKE ?");
        }
        result.selectionArgs = DatabaseUtils.appendSelectionArgs(result.selectionArgs, excludedPathPatterns);
    //  exclude the handset storage paths
        List<String> appStoragePaths = new ArrayList<>(4);

        String path = storageConfig.getPhoneStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        if (!TextUtils.isEmpty(path))
            appStoragePaths.add(path);
        // The secondary path is only looked up while a card is reported connected; empty paths are
        // skipped because they would give the pattern "%", which excludes every path.
        if (storagePathHelper.isSdcardConnected(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)) {
            path = storagePathHelper.getSecondaryStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            if (!TextUtils.isEmpty(path)) {
                appStoragePaths.add(path);
            }
        }
        for (String skipPath : appStoragePaths.toArray(new String[appStoragePaths.size()]) ) {
            result.selection = DatabaseUtils.concatenateWhere(result.selection, columnName + " NOT LIKE ?");
            // Prefix match: a storage path P excludes every row whose path starts with P.
            result.selectionArgs = DatabaseUtils.appendSelectionArgs(result.selectionArgs, new String[] { skipPath + "%" });
        }
    //  apply sort order
        if (listQueryDto != null) {
            String fileSortField = null;
            // Maps the UI sort field to a column: name to TITLE, the four date-style fields all to
            // DATE_ADDED, _id to _ID; any other field leaves the sort order null.
            if ("name".equals(listQueryDto.getSorting().getField())) {
                fileSortField = MediaStore.Files.FileColumns.TITLE;
            } else if ("captureDate".equals(listQueryDto.getSorting().getField())
                    || "versionCreated".equals(listQueryDto.getSorting().getField())
                    || "date_modified".equals(listQueryDto.getSorting().getField())
                    || "date_added".equals(listQueryDto.getSorting().getField()) ) {
                fileSortField = MediaStore.Files.FileColumns.DATE_ADDED;
            } else if ("_id".equals(listQueryDto.getSorting().getField())) {
                fileSortField = MediaStore.Files.FileColumns._ID;
            }
            // A sort type other than asc or desc leaves the bare column name, so the provider's
            // default direction applies.
            if (fileSortField != null && listQueryDto.getSorting().getSortType() != null) {
                if ("asc".equals(listQueryDto.getSorting().getSortType())) {
                    fileSortField = fileSortField + " asc";
                } else if ("desc".equals(listQueryDto.getSorting().getSortType())) {
                    fileSortField = fileSortField + " desc";
                }
            }
            result.sortOrder = fileSortField;
        //  apply filter name
            if (listQueryDto instanceof SearchQueryDto) {
                String queryName = SearchQueryDto.class.cast(listQueryDto).getQueryName();
                if ( (queryName != null) && !queryName.isEmpty() ) {
                    columnName = MediaStoreHelper.getPathColumnName();
                    result.selection = DatabaseUtils.concatenateWhere(result.selection, columnName + " LIKE ?");
                    // The query text is wrapped in % on both sides for a substring match on the
                    // path column; any % or _ in the text act as LIKE wildcards.
                    result.selectionArgs = DatabaseUtils.appendSelectionArgs(result.selectionArgs, new String[] { "%" + queryName + "%" });
                }
            }
        //  apply paging with limit and offset
            int pageLength = listQueryDto.getEndItem() - listQueryDto.getStartItem();
            if (pageLength > 0) {
                if (result.sortOrder != null) {
                    result.sortOrder = result.sortOrder + " LIMIT " + pageLength + " OFFSET " + listQueryDto.getStartItem();
                } else {
                    result.sortOrder = "LIMIT " + pageLength + " OFFSET " + listQueryDto.getStartItem();
                }
            }
        }
        return result;
    }

    /**
     * Existence check: stays active until the first row whose item is not excluded, after which
     * execute stops reading rows and volumes.
     */
    private class HasFileCursorProcessor implements CursorProcessor<Boolean> {
        private Boolean hasFiles = false;

        @Override
        public String[] getProjection() {
            return LocalFileBrowser.hasFileProjection;
        }

        @Override
        public boolean isActive() {
            return !hasFiles;
        }

        @Override
        public void processCursor(Cursor cursor, Uri scope) {
            logger.debug("LocalFileBrowser", "+HasFileCursorProcessor.process()");
            // Guards the contract that execute checks isActive before handing over each row.
            if (!isActive()) {
                throw new IllegalStateException();
            }
            DocumentDescriptionItem descriptionItem = localDescriptionFactory.createDocumentItem(cursor, scope);
            // An excluded row leaves the flag false, so scanning continues with the next row.
            hasFiles = !isExcluded(descriptionItem);
            logger.debug("LocalFileBrowser", new StringBuilder("-HasFileCursorProcessor.process(), mHasFiles=").append(hasFiles).toString());
        }

        @Override
        public Boolean getResult() {
            return hasFiles;
        }
    }

    /**
     * Collects every non-excluded row from every volume, in cursor order, with volumes in
     * volumeNames order.
     */
    private class SearchCursorProcessor implements CursorProcessor<List<DescriptionItem<?>>> {
        private ArrayList<DescriptionItem<?>> items = new ArrayList<>();

        @Override
        public String[] getProjection() {
            return LocalFileBrowser.searchProjection;
        }

        @Override
        public boolean isActive() {
            return true; // process all items
        }

        @Override
        public void processCursor(Cursor cursor, Uri scope) {
            DescriptionItem<?> descriptionItem = localDescriptionFactory.createDocumentItemFromFile(cursor, scope);
            if (!isExcluded(descriptionItem)) {
                items.add(descriptionItem);
            }
        }

        @Override
        public List<DescriptionItem<?>> getResult() {
            return items;
        }
    }

    public boolean hasFiles() {
        logger.debug("LocalFileBrowser", "+hasFiles()");
        HasFileCursorProcessor mHasFileCursorProcessor = new HasFileCursorProcessor();
        // No list query, so the check runs unsorted and unpaged over the whole filtered set.
        QueryParams qargs = buildQuery(null);
        boolean result = execute(qargs, mHasFileCursorProcessor);
        logger.debug("LocalFileBrowser", "-hasFiles()=%b", result);
        return execute(qargs, mHasFileCursorProcessor);
    }

    /**
     * Returns whatever was collected up to cancellation, or an empty list when nothing matches.
     */
    public List<DescriptionItem<?>> search2(ListQueryDto listQueryDto) {
        logger.debug("LocalFileBrowser", "+search()");
        SearchCursorProcessor mItemFactory = new SearchCursorProcessor();
        List<DescriptionItem<?>> result = execute(buildQuery(listQueryDto), mItemFactory);
        logger.debug("LocalFileBrowser", "-search(), count=%d", result.size());
        return result;
    }

    /**
     * Runs the same selection against each volume until the processor goes inactive or the
     * endpoint is cancelled, then returns the processor's result, which may be partial after
     * cancellation.
     */
    private <T> T execute(QueryParams qargs, CursorProcessor<T> itemFactory) {
        logger.debug("LocalFileBrowser", "+execute()");
        Cursor cursor = null;
        // The projection comes from the processor, so each caller reads only its own columns.
        qargs.projection = itemFactory.getProjection();
        for (int i = 0; i < volumeNames.length && !cancelableEndpoint.isCancelled() && itemFactory.isActive(); ++i) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Replaced before the current index is read, so on Q and later the internal and
                // external_primary volumes are queried; both arrays have two entries, so the loop
                // bound is unchanged.
                volumeNames = scopedVolumeNames;
            }
            Uri scope = MediaStore.Files.getContentUri(volumeNames[i]);
            logger.debug("LocalFileBrowser", "obtainCursor(%s, %s)", scope, qargs);
            cursor = contentResolver.query(scope, qargs.projection, qargs.selection, qargs.selectionArgs, qargs.sortOrder);
            try {
                // A null cursor or empty result moves straight on to the next volume; the finally
                // closes the cursor even if a processor throws.
                for (boolean hasMore = cursor != null && cursor.moveToFirst();
                     hasMore && itemFactory.isActive() && !cancelableEndpoint.isCancelled();
                     hasMore = cursor.moveToNext()) {
                    itemFactory.processCursor(cursor, scope);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        logger.debug("LocalFileBrowser", "-execute()");
        return itemFactory.getResult();
    }

    /**
     * Mutable holder for the four query arguments; toString renders them for the debug log in
     * execute.
     */
    private static class QueryParams {
        public String[] projection;

        public String selection;

        public String[] selectionArgs;

        public String sortOrder;

        @Override
        public String toString() {
            StringBuilder r = new StringBuilder("projection=[");
            if (projection != null && projection.length > 0) {
                for (int i = 0; i < projection.length; ++i) {
                    if (i > 0) {
                        r.append(", ");
                    }
                    r.append(projection[i]);
                }
            }
            r.append("] ");
            r.append(", selection=\"");
            if (selection != null && !selection.isEmpty()) {
                r.append(selection);
            }
            r.append("\" ");
            r.append(", selection_args=[");
            if (selectionArgs != null && selectionArgs.length > 0) {
                for (int i = 0; i < selectionArgs.length; ++i) {
                    if (i > 0) {
                        r.append(", ");
                    }
                    r.append(selectionArgs[i]);
                }
            }
            r.append("] ");
            r.append("order_by=\"");
            if (sortOrder != null && !sortOrder.isEmpty()) {
                r.append(sortOrder);
            }
            r.append("\"");
            return r.toString();
        }
    }

    /**
     * Contract used by execute: getProjection is read once, processCursor is called with the
     * cursor on each row while isActive is true, and getResult is read after the volume loop ends.
     */
    private interface CursorProcessor<T> {
        String[] getProjection();

        void processCursor(Cursor cursor, Uri target);

        T getResult();

        boolean isActive();
    }
}
