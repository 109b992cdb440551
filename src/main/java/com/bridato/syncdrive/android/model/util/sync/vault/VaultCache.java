/*
 * Serves file, folder, search, summary and repository lookups from a local content provider. It
 * turns query strings and parameters into SQL selections with positional arguments, then maps the
 * returned rows to file nodes. The search path parses a text query into parallel lists of
 * where-clauses and arguments, joins the clauses with AND, and hands them to runFileQuery.
 * runFileQuery reads one page of rows, then a COUNT(*) total over the same selection. Rows are
 * read by column position in the order of columnNames, and every folder row costs one extra
 * aggregate query for its size and permissions. Summary methods group rows by a field's distinct
 * values or by year-month, run further count queries per group, and every query goes through the
 * private query helper to the injected ContentResolver.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.query.SearchQueryItem;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FileNodePage;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FolderTreeNode;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryListResponse;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.ProviderContract;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvapi.repo.SummaryResult;

import app.text.TextComparer;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class VaultCache {
    private final Logger logger;
    private final ContentResolver contentResolver;
    /**
     * Supplies the URI of the repository client-attribute rows that listRepositories reads.
     */
    private final VaultContentUris.RepositoryAttributesUris repositoryUris;
    /**
     * Supplies the file, private-file and family-share URIs; most lookups here use getFileUri.
     */
    private final VaultContentUris.VaultUris fileUris;
    private final TextComparer textComparer;
    /**
     * Returned by getMonthYearString for a negative time or for the configured unknown timeline
     * date.
     */
    private final String unknownDateLabel;
    /**
     * Supplies the projection for family-share queries and receives every cursor row after the
     * fixed columns are read, to fill any further node fields.
     */
    private final FileNodeMapper nodeExtras;
    private final ConverterUtil utils;
    private final ContentOwnerSelection contentOwnerSelection;
    /**
     * Gives the Calendar used to step one month forward in date-range clauses and summary bounds;
     * queryMonthCount uses Calendar.getInstance instead.
     */
    private final javax.inject.Provider<Calendar> calendarProvider;
    private final ApiConfigManager apiConfigManager;

    public VaultCache(Logger logger, ContentResolver contentResolver, ConverterUtil utils, VaultContentUris.RepositoryAttributesUris repositoryUris,
            VaultContentUris.VaultUris fileUris, javax.inject.Provider<Calendar> calendarProvider, TextComparer textComparer, ApiConfigManager apiConfigManager,
            String unknownDateLabel, FileNodeMapper nodeExtras, ContentOwnerSelection contentOwnerSelection) {
        this.logger = logger;
        this.contentResolver = contentResolver;
        this.utils = utils;
        this.repositoryUris = repositoryUris;
        this.fileUris = fileUris;
        this.calendarProvider = calendarProvider;
        this.textComparer = textComparer;
        this.apiConfigManager = apiConfigManager;
        this.unknownDateLabel = unknownDateLabel;
        this.nodeExtras = nodeExtras;
        this.contentOwnerSelection = contentOwnerSelection;
    }

    /**
     * Projection whose order cursorToFileNode reads by index: file at 0, parentPath at 1, size at
     * 19, the two permission columns at 20 and 21, said at 22 and orientation at 23. Reordering or
     * inserting an entry shifts every one of those reads. searchFilesInScope prefixes each name
     * with a table name when it is given a ProviderContract.
     */
    public static final String[] columnNames = {"file",
                                                "parentPath",
                                                "name",
                                                "extension",
                                                "repository",
                                                "contentToken",
                                                "checksum",
                                                "mimeType",
                                                "versionCreated",
                                                "timelineDate",
                                                "favorite",
                                                "width",
                                                "height",
                                                "album",
                                                "artist",
                                                "title",
                                                "track",
                                                "genre",
                                                "duration",
                                                "size",
                                                "contentPermissions",
                                                "contentPermissionsDetail",
                                                "said",
                                                "orientation"};

    /**
     * Reads the said column of the first row whose repository, parent path and name all match
     * exactly; returns null when nothing matches or the resolver returns no cursor.
     */
    public String getSaid(String repository, String parentPath, String name) {
        logger.d("VaultCache", "Get said: %s:%s:%s", repository, parentPath, name);
        Cursor cursor = null;

        try {
            cursor = query(fileUris.getFileUri(),
                    new String[]{"said"},
                    "repository=? and parentPath=? and name=?",
                    new String[]{repository, parentPath, name},
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Splits the converted path with the Path helpers into a parent folder and a name, matching
     * the parentPath and name columns, and maps the first matching row with cursorToFileNode.
     * Returns null when no row matches.
     */
    public FileNode getFile(String repository, Path path) {
        logger.d("VaultCache", "Get file: %s:%s", repository, path);
        String parentPath = utils.convertString(path.getPath());
        String parentDir = Path.retrieveParentFromPath(parentPath);
        // An empty parent from the Path helper means the item sits at the root, and the lookup
        // then uses "/" as its parentPath.
        if (parentDir.isEmpty()) {
            parentDir = "/";
        }
        String name = Path.retrieveFileNameFromPath(parentPath);
        Cursor cursor = null;

        try {
            cursor = query(fileUris.getFileUri(),
                    columnNames,
                    "repository=? and parentPath=? and name=?",
                    new String[]{repository, parentDir, name},
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                return cursorToFileNode(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns the highest permission and detail ordinals over all rows named in paths, as enum
     * names. Each item becomes a "repository|parentPath|name" key, and every key goes into one IN
     * list matched against the same concatenation computed per row. An item without a colon makes
     * substring throw, because indexOf returns -1.
     */
    public ContentPermission getContentPermission(List<String> paths) {
        StringBuilder selectionBuilder = new StringBuilder();
        StringBuilder valuesBuilder = new StringBuilder();
        for (String item : paths) {
            // each item is "<repository>:<path>"
            int separator = item.indexOf(':');
            // Only the first colon splits the item, so the path part may contain further colons.
            String repository = item.substring(0, separator);
            String convertedPath = utils.convertString(item.substring(separator + 1));
            String parentPath = Path.retrieveParentFromPath(convertedPath);
            if (parentPath.isEmpty()) {
                parentPath = "/";
            }
            String name = Path.retrieveFileNameFromPath(convertedPath);
            if (valuesBuilder.length() > 0) {
                valuesBuilder.append(",");
            }
            // sqlEscapeString wraps each key in single quotes and doubles any quote inside it,
            // because these keys are written into the selection text rather than bound as
            // arguments.
            valuesBuilder.append(DatabaseUtils.sqlEscapeString(repository + "|" + parentPath + "|" + name));
        }
        selectionBuilder.append("con IN ").append("(").append(valuesBuilder).append(")");
        StringBuilder projectionBuilder = new StringBuilder();
        projectionBuilder.append("MAX(");
        projectionBuilder.append("contentPermissions");
        projectionBuilder.append("),MAX(");
        projectionBuilder.append("contentPermissionsDetail");
        // The con alias joins the same three columns with "|", and the IN list above is compared
        // against it, so both sides must use the same separator and column order.
        projectionBuilder.append("),").append("(repository || '|' || parentPath || '|' || name) as con");

        int permission = 0;
        int detail = 0;
        Cursor cursor = null;
        try {
            cursor = query(fileUris.getFileUri(),
                    new String[]{projectionBuilder.toString()},
                    selectionBuilder.toString(),
                    null,
                    null);
            // Aggregates without GROUP BY give one row; MAX over no matching rows is NULL, which
            // keeps both ordinals at 0.
            if (cursor != null && cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    int value = cursor.getInt(0);
                    if (value > 0) {
                        permission = value;
                    }
                }
                if (!cursor.isNull(1)) {
                    int value = cursor.getInt(1);
                    if (value > 0) {
                        detail = value;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        ContentPermission contentPermission = new ContentPermission();
        // The stored number is used as an enum ordinal, so a value at or beyond the enum's size
        // throws ArrayIndexOutOfBoundsException; zero or negative values fall back to the first
        // constant.
        contentPermission.setPermission(ContentPermission.Permission.values()[permission].name());
        contentPermission.setDetail(ContentPermission.Detail.values()[detail].name());
        return contentPermission;
    }

    /**
     * Searches within loc; the null contract keeps the default file URI and unqualified column
     * names.
     */
    public FileNodePage searchDocuments(RepositoryLocation loc, FolderDetailQueryParameters params) {
        logger.d("VaultCache", "Document search: %s, %s", loc != null ? loc.getRepositoryName() : "null", params);
        return searchFilesInScope(loc, params, null);
    }

    /**
     * Ignores loc, so neither the repository-name clause nor the branch clause is added and rows
     * of every repository can match.
     */
    public FileNodePage searchAll(RepositoryLocation loc, FolderDetailQueryParameters params) {
        return searchFilesInScope(null, params, null);
    }

    /**
     * Each parser below appends its clause and its arguments in the same order, so every ? binds
     * to the argument added with it. The clauses are then joined with AND. For example, the query
     * parentPath:"/docs" yields the selection "(parentPath=?)" with the argument "/docs". With a
     * ProviderContract, its content URI replaces the file URI and its table name qualifies each
     * projected column. The page of nodes and the total are written into the returned FileNodePage
     * by runFileQuery.
     */
    public FileNodePage searchFilesInScope(RepositoryLocation loc, FolderDetailQueryParameters params, ProviderContract providerContract) {
        FileNodePage result = new FileNodePage();
        List<FileNode> fileNodes = new ArrayList<>();
        // The whole query is URL-decoded here, and each key parser decodes its own value again.
        // Values therefore pass through two decodes: "%252B" becomes "%2B" here and "+" in the key
        // parser, while a "+" that reaches the second pass becomes a space.
        String query = URLDecoder.decode(params.getSearchQuery().getQuery());
        ArrayList<String> whereClauses = new ArrayList<>();
        ArrayList<String> selectionArgs = new ArrayList<>();
        // A null type list means no type is treated as already seen, so every image, audio or
        // video marker adds a mediaType test.
        appendContentTypeClauses(query, whereClauses, selectionArgs, null);
        // Each date tag covers one calendar month from its start date; timelineDate and
        // versionCreated ranges become separate clauses.
        appendDateRangeClauses(query, whereClauses, selectionArgs, "timelineDate:[", "timelineDate");
        appendDateRangeClauses(query, whereClauses, selectionArgs, "versionCreated:[", "versionCreated");
        appendKeyClauses(query, "genre", whereClauses, selectionArgs, false, false);
        // Album values alone get the extra decode pass, and their decode failures are logged
        // instead of rethrown.
        appendKeyClauses(query, "album", whereClauses, selectionArgs, false, true);
        appendKeyClauses(query, "artist", whereClauses, selectionArgs, false, false);
        appendKeyClauses(query, "title", whereClauses, selectionArgs, false, false);
        appendKeyClauses(query, "parentPath", whereClauses, selectionArgs, false, false);
        // file and favorite are boolean keys, bound as "1" for true and "0" for anything else.
        appendKeyClauses(query, "file", whereClauses, selectionArgs, true, false);
        appendKeyClauses(query, "favorite", whereClauses, selectionArgs, true, false);

        // A said filter only takes effect for the values NULL and NOTNULL, in any case; any other
        // value is parsed and then dropped.
        int index = query.indexOf("said:");
        if (-1 != index) {
            int startIndex = index + "said".length() + 1;
            // The value ends at the first double quote after its first character, inclusive, else
            // at the next space, inclusive, else at the end of the query. Here ^2Q is replaced
            // only in the space-terminated branch.
            int end = query.indexOf('\"', startIndex + 1);
            String saidValue;
            if (-1 != end) {
                saidValue = query.substring(startIndex, end + 1);
            } else {
                end = query.indexOf(' ', startIndex + 1);
                if (-1 != end) {
                    saidValue = query.substring(startIndex, end + 1).replace("^2Q", "\"");
                } else {
                    saidValue = query.substring(startIndex);
                }
            }
            // A failing decode is logged and rethrown, so a malformed escape in a said value
            // aborts the whole search.
            if (!TextUtils.isEmpty(saidValue)) {
                try {
                    saidValue = URLDecoder.decode(saidValue);
                } catch (IllegalArgumentException e) {
                    logger.e("VaultCache", "processQueryEmptyElement(): IllegalArgumentException", e);
                    throw e;
                }
                saidValue = unquote(stripEscapes(saidValue).trim());
            }
            // For example, "said:notnull" with no quote or space after it yields "notnull", which
            // adds the not-null and not-empty clause.
            if ("NULL".equalsIgnoreCase(saidValue)) {
                // said is null or empty
                whereClauses.add(String.format("(%s is null or %s = \"\")", "said", "said"));
            }
            if ("NOTNULL".equalsIgnoreCase(saidValue)) {
                // said is not null and not empty
                whereClauses.add(String.format("(%s is not null AND %s != \"\")","said", "said"));
            }
        }

        // When loc names a repository, that name and loc's branch list below each add a clause,
        // and a row must satisfy both.
        if (loc != null && loc.getRepositoryName() != null) {
            whereClauses.add(String.format("%s=?", "repository"));
            selectionArgs.add(loc.getRepositoryName());
        }
        appendRepositoryClause(loc, whereClauses, selectionArgs);

        // Applies only when the query begins with file:true; it adds a mediaType test with the
        // same value queryFamilyShare uses for that filter, on top of the file=1 clause added
        // earlier.
        if (query.startsWith("file:true")) {
            whereClauses.add(String.format("%s=?", "mediaType"));
            selectionArgs.add(String.valueOf(4));
        }

        // The selected range is inclusive at both ends, since BETWEEN includes its bounds.
        appendDateRange(params.getSelectedDateRange(), selectionArgs, whereClauses);

        String selection = joinAndClauses(whereClauses);

        // For this exact query every parenthesis is removed, so AND binds tighter than OR. The
        // selection then reads mediaType=? OR mediaType=? AND said is not null AND said != "",
        // with arguments 1 and 3. Image rows match on type alone, and any later AND clause, such
        // as a repository or date clause, groups with the video term.
        if ("contentType:image/* OR contentType:video/* AND said:notnull".equals(query)) {
            selection = selection.replaceAll("\\(","");
            selection = selection.replaceAll("\\)","");
        }

        // Pages are counted from 1; page 2 with count 50 gives the offset and count "50,50".
        String limit = buildLimitClause(params.getPage(), params.getCount());
        String sort = buildSortClause(params);

        String[] projection = columnNames;
        // Qualifying columns with the contract's table name lets the projection stay unambiguous
        // when that URI's query involves more than one table.
        if (columnNames != null && columnNames.length >= 1 && providerContract != null && providerContract.getTableName() != null) {
            projection = new String[columnNames.length];
            for (int i = 0; i < columnNames.length; i++) {
                projection[i] = providerContract.getTableName() + "." + columnNames[i];
            }
        }

        // The COUNT(*) total is taken on the same URI as the rows, so both reflect the same
        // source.
        Uri uri = providerContract != null ? providerContract.getContentUri() : fileUris.getFileUri();
        runFileQuery(uri,
                     projection,
                     fileNodes,
                     sort,
                     limit,
                     selection,
                     result,
                     selectionArgs);

        return result;
    }

    /**
     * Lists family-share rows from the family-share URI, whose selection refers to tables by the
     * aliases a and b. The query is split into parts, each part is matched exactly against five
     * known filters and becomes an a.mediaType test, and the tests are joined with OR. When an
     * owner lcid is selected, each test also requires b.lcid to match. With no recognised part,
     * the selection is only the lcid clause, or empty when no lcid is selected.
     */
    FileNodePage queryFamilyShare(FolderDetailQueryParameters filter) {
        Uri uri = fileUris.getFamilyShareFileUri();
        FileNodePage result = new FileNodePage();
        List<FileNode> fileNodes = new ArrayList<>();
        List<String> whereClauses = new ArrayList<>();
        List<String> selectionArgs = new ArrayList<>();
        SearchQueryItem searchQueryItem = filter.getSearchQuery();
        // no filter chosen yet (or one cleared: a null query) lists all the share holds
        if(searchQueryItem != null && searchQueryItem.getQuery() != null) {
            String query = utils.convertString(searchQueryItem.getQuery());
            String selection;
            StringBuilder selectionBuilder = new StringBuilder();
            ArrayList<String> listOr = new ArrayList<>();
            // StringTokenizer treats each character of "OR" as a separate delimiter, so the query
            // splits at every uppercase O or R, not only at the word OR. The five recognised
            // filters contain neither letter.
            StringTokenizer topLevelTokenizer = new StringTokenizer(query, "OR");
            while (topLevelTokenizer.hasMoreElements()) {
                listOr.add(topLevelTokenizer.nextToken().trim());
            }
            for (String test: listOr) {
                if (selectionBuilder.length() != 0) {
                    selectionBuilder.append(" OR ");
                }

                // Marks where this part's text starts, so wrapFamilyShareClause can insert an
                // opening parenthesis before it.
                final int selectionIndex = selectionBuilder.length();

                int token = -1;
                // After trimming, a part must equal one of these strings exactly. The video pair
                // splits video rows by whether said is set: the plain video filter takes rows
                // without said, and the parenthesised one takes rows with it.
                switch(test) {
                    case "file:true":
                        token = 4;
                        break;
                    case "(contentType:video/* AND said:notnull)":
                        token = 3;
                        break;
                    case "contentType:video/*":
                        token = 2;
                        break;
                    case "contentType:audio/*":
                        token = 1;
                        break;
                    case "contentType:image/*":
                        token = 0;
                        break;
                    default:
                }

                switch(token) {
                    case 0:
                        selectionBuilder.append(String.format("%s=?", "a.mediaType"));
                        selectionArgs.add(String.valueOf(1));
                        wrapFamilyShareClause(selectionIndex, selectionBuilder, selectionArgs);
                        break;
                    case 1:
                        selectionBuilder.append(String.format("%s=?", "a.mediaType"));
                        selectionArgs.add(String.valueOf(2));
                        wrapFamilyShareClause(selectionIndex, selectionBuilder, selectionArgs);
                        break;
                    case 2:
                        selectionBuilder.append(String.format("(%s=? AND %s)", "a.mediaType",
                                String.format("(%s is null or %s = \"\")", "a.said", "a.said")));
                        selectionArgs.add(String.valueOf(3));
                        wrapFamilyShareClause(selectionIndex, selectionBuilder, selectionArgs);
                        break;
                    case 3:
                        selectionBuilder.append(String.format("(%s=? AND %s)", "a.mediaType",
                                String.format("(%s is not null AND %s != \"\")","a.said", "a.said")));
                        selectionArgs.add(String.valueOf(3));
                        wrapFamilyShareClause(selectionIndex, selectionBuilder, selectionArgs);
                        break;
                    case 4:
                        selectionBuilder.append(String.format("%s=?", "a.mediaType"));
                        selectionArgs.add(String.valueOf(4));
                        wrapFamilyShareClause(selectionIndex, selectionBuilder, selectionArgs);
                        break;
                    default:
                        //no-op
                }
            }

            selection = selectionBuilder.toString();
            if (!selection.isEmpty()) {
                // The whole OR expression goes in as one entry, so whereClauses holds at most one
                // clause here and the OR join below only copies it.
                whereClauses.add(String.format("%s", selection));
            }
            logger.d("VaultCache", "processContentTypeFamilyShare : whereClauses= %s, ARGS= %s", whereClauses, selectionArgs);

        }

        StringBuilder selectionBuilder = new StringBuilder();
        boolean empty = true;
        for (String clause : whereClauses) {
            if (!empty) {
                selectionBuilder.append(" OR ");
            }
            selectionBuilder.append(clause);
            empty = false;
        }

        String selection = selectionBuilder.toString();
        // familyShareLcidClause also adds the lcid argument when it returns a clause; without a
        // selected lcid it returns "", and all rows of the share are listed.
        if (selection.isEmpty()) {
            selection = familyShareLcidClause(selectionArgs);
        }

        String limit = buildLimitClause(filter.getPage(), filter.getCount());
        String sort = buildSortClause(filter);

        // The projection from nodeExtras is read by cursorToFileNode with the same column indices
        // as columnNames.
        runFileQuery(uri, nodeExtras.getProjection(), fileNodes, sort, limit, selection, result, selectionArgs);

        return result;
    }

    /**
     * Lists only rows whose file column is 1, from the private file URI; filter supplies sort and
     * paging, and its search query is not read.
     */
    FileNodePage queryFilesByType(FolderDetailQueryParameters filter) {
        FileNodePage result = new FileNodePage();
        List<FileNode> fileNodes = new ArrayList<>();
        String sort = buildSortClause(filter);
        String limit = buildLimitClause(filter.getPage(), filter.getCount());
        List<String> selectionArgs = new ArrayList<>();
        List<String> whereClauses = new ArrayList<>();
        whereClauses.add(String.format("%s=?", "file"));
        selectionArgs.add("1");

        String selection = joinAndClauses(whereClauses);

        runFileQuery(fileUris.getPrivateFileUri(),
                columnNames,
                fileNodes,
                sort,
                limit,
                selection,
                result,
                selectionArgs);

        return result;
    }

    /**
     * Runs a caller-built selection with no sort, limit or interrupt checks; every matching row is
     * mapped, and the page's total is left unset.
     */
    public FileNodePage queryFileNodes(String selection, List<String> selectionArgs) {
        FileNodePage result = new FileNodePage();
        ArrayList<FileNode> fileNodes = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = query(fileUris.getFileUri(),
                    columnNames,
                    selection,
                    selectionArgs.toArray(new String[selectionArgs.size()]),
                    null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    FileNode fileNode = cursorToFileNode(cursor);
                    fileNodes.add(fileNode);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        result.setFiles(fileNodes);
        return result;
    }

    /**
     * Returns one SummaryResult per distinct non-null value of filter's field, or per year-month
     * for timelineDate and versionCreated, paged by start and count. It also returns the count of
     * distinct values under the same selection. Content type, genre, artist, album, file and
     * repository filters narrow both queries. Each result then costs two more queries in
     * bindSummaryValue.
     */
    public SummaryListResponse getSummary(RepositoryLocation loc, SearchQueryParameters filter) {
        SummaryListResponse result;
        logger.d("VaultCache", "summary: %s, %s", loc != null ? loc.getRepositoryName() : "null", filter);

        SummaryListResponse summary = new SummaryListResponse();
        ArrayList<SummaryResult> summaryResults = new ArrayList<>();
        Cursor cursor = null;
        List<String> whereClauses = new ArrayList<>();
        List<String> selectionArgs = new ArrayList<>();
        ArrayList<String> contentTypes = new ArrayList<>();
        String query = filter.getQuery();
        appendContentTypeClauses(query, whereClauses, selectionArgs, contentTypes);
        appendKeyClauses(query, "genre", whereClauses, selectionArgs, false, false);
        appendKeyClauses(query, "artist", whereClauses, selectionArgs, false, false);
        appendKeyClauses(query, "album", whereClauses, selectionArgs, false, false);
        appendKeyClauses(query, "file", whereClauses, selectionArgs, true, false);

        if (loc != null && loc.getRepositoryName() != null) {
            whereClauses.add(String.format("%s=?", "repository"));
            selectionArgs.add(loc.getRepositoryName());
        }

        String limit = buildLimitClause(filter.getStart(), filter.getCount());
        StringBuilder sortBuilder = new StringBuilder();
        // Only sorting on the result alias "name" is accepted; any other field, or any query type,
        // throws UnsupportedOperationException.
        if (filter.getSort() != null) {
            if (!"name".equals(filter.getSort().getField())) {
                throw new UnsupportedOperationException("Unsupported sort field: "
                        + filter.getSort().getField());
            }

            sortBuilder.append(filter.getSort().getField());
            sortBuilder.append(" COLLATE NOCASE");
            // For the two date fields an "asc" request is flipped to "desc", so month groups come
            // newest first. Any other sort type passes through unchanged.
            if (filter.getField().equals("timelineDate") || filter.getField().equals("versionCreated")) {
                if ("asc".equals(filter.getSort().getSortType())) {
                    sortBuilder.append(" desc");
                } else {
                    sortBuilder.append(" ");
                    sortBuilder.append(filter.getSort().getSortType());
                }
            } else {
                sortBuilder.append(" ");
                sortBuilder.append(filter.getSort().getSortType());
            }
            if (!TextUtils.isEmpty(filter.getSort().getQueryType())) {
                throw new UnsupportedOperationException("Unsupported query type: "
                        + filter.getSort().getQueryType());
            }
        }

        // filter's field is written into the SQL text rather than bound, here and in the
        // projections below.
        whereClauses.add(String.format("%s IS NOT NULL", filter.getField()));

        String selection = joinAndClauses(whereClauses);

        try {
            if (filter.getField().equals("timelineDate") || filter.getField().equals("versionCreated")) {
                // strftime turns the millisecond value into a local-time year-month such as
                // "2021-03", and DISTINCT keeps one row per month.
                cursor = query(fileUris.getFileUri(),
                        new String[]{"DISTINCT strftime('%Y-%m', " + filter.getField() + "/1000, 'unixepoch', 'localtime') as name"},
                        selection,
                        selectionArgs.toArray(new String[selectionArgs.size()]),
                        sortBuilder.append(" LIMIT ").append(limit).toString());
            } else {
                cursor = query(fileUris.getFileUri(),
                        new String[]{String.format("DISTINCT %s as name", filter.getField())},
                        selection,
                        selectionArgs.toArray(new String[selectionArgs.size()]),
                        sortBuilder.append(" LIMIT ").append(limit).toString());
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SummaryResult summaryResult = new SummaryResult();
                    String name = cursor.getString(0);
                    logger.d("VaultCache", "Name: %s", name);
                    // A NULL name is skipped, so the page can hold fewer results than the limit.
                    if (name == null) {
                        continue;
                    }
                    // The type list gathered from the query is bound as mime GLOB patterns in the
                    // per-value count and token queries.
                    bindSummaryValue(summaryResult, filter.getField(), name, contentTypes);
                    summaryResults.add(summaryResult);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        summary.setSummaries(summaryResults);

        // now count

        try {
            // Counts distinct groups over the whole selection, without the page limit, so the
            // count can exceed the number of returned summaries.
            if (filter.getField().equals("timelineDate") || filter.getField().equals("versionCreated")) {
                cursor = query(fileUris.getFileUri(),
                        new String[]{"COUNT(DISTINCT strftime('%Y-%m', " + filter.getField() + "/1000, 'unixepoch', 'localtime'))"},
                        selection,
                        selectionArgs.toArray(new String[selectionArgs.size()]),
                        null);
            } else {
                cursor = query(fileUris.getFileUri(),
                        new String[]{String.format("COUNT(DISTINCT %s)", filter.getField())},
                        selection,
                        selectionArgs.toArray(new String[selectionArgs.size()]),
                        null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                summary.setCount(cursor.getInt(0));
            }
            result = summary;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Builds month sections for one or two content types: it lists distinct UTC year-months of
     * field, newest first, and populateSectionSummary counts each month. A RuntimeException is
     * logged and ends the loop. The method returns null when no cursor was obtained; otherwise it
     * returns the months gathered so far.
     */
    public SummaryListResponse getSectionsSummary(ListQueryDto queryDto, String field, ArrayList<String> contentTypes, boolean isOnlySaidFiles) {
        SummaryListResponse summaryListResponse = null;

        // Only the "contentType:" markers and the text up to each '*' are read from this string,
        // so its parentheses carry no meaning. contentTypes must hold at least one entry, and
        // entries past the second are not written into it.
        String orTags = 1 == contentTypes.size()
                ? String.format("(%s:%s)", "contentType", contentTypes.get(0))
                : String.format("(%s:%s OR (%s:%s)", "contentType", contentTypes.get(0), "contentType", contentTypes.get(1));

        ArrayList<String> whereClauses = new ArrayList<>();
        ArrayList<String> selectionArgs = new ArrayList<>();
        // Types already in contentTypes are skipped by this call, so it adds a mediaType clause
        // only for a type not yet listed.
        appendContentTypeClauses(orTags, whereClauses, selectionArgs, contentTypes);

        String videoSaidClause = videoSaidClause(contentTypes, isOnlySaidFiles);
        if (videoSaidClause != null) {
            whereClauses.add(videoSaidClause);
        }

        appendDateRange(queryDto.getSelectedDateRange(), selectionArgs, whereClauses);

        List<String> repoNames = queryDto.getRepoNameList();

        // The repository names are wrapped in a temporary location so appendRepositoryClause can
        // OR them as branches.
        if (!repoNames.isEmpty()) {
            RepositoryLocation repoNameLoc = new RepositoryLocation();
            repoNameLoc.setBranches(repoNames);
            appendRepositoryClause(repoNameLoc, whereClauses, selectionArgs);
        }

        String selection = joinAndClauses(whereClauses);

        ArrayList<SummaryResult> summaries = null;
        Cursor cursor = null;
        try {
            // Year-month strings sort in calendar order, so this descending sort lists the newest
            // month first.
            cursor = queryMonthNames(field, selectionArgs, "name COLLATE NOCASE desc", selection);
            if (cursor != null) {
                summaries = new ArrayList<>();
                while (cursor.moveToNext()) {
                    populateSectionSummary(field, contentTypes, isOnlySaidFiles, summaries, cursor);
                }
            }
        } catch (RuntimeException e) {
            logger.e("VaultCache", "RuntimeException getSectionsSummaryResult", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (summaries != null) {
            summaryListResponse = new SummaryListResponse();
            summaryListResponse.setSummaries(summaries);
            summaryListResponse.setCount(summaries.size());
        }

        return summaryListResponse;
    }

    /**
     * The month name comes from column 0 of the month cursor. Its count uses only the mime type
     * globs, the video said clause and the month bounds, so repository and date-range clauses from
     * getSectionsSummary do not reach it. Months with a count of 0 are left out.
     */
    public void populateSectionSummary(String field, ArrayList<String> contentTypes, boolean isOnlySaidFiles, ArrayList<SummaryResult> summaries, Cursor cursor) {
        String monthName = cursor.getString(0);
        logger.d("VaultCache", "Month Name: %s", monthName);
        if (monthName == null) {
            return;
        }
        SummaryResult summaryResult = new SummaryResult();
        // parseMonthStart turns the year-month name into the Date that starts the month's counting
        // range.
        Date startTime = utils.parseMonthStart(monthName);
        logger.d("VaultCache", "populateSectionsSummaryResult(): %s, %s", monthName, startTime);

        long startDate;
        // For a 1970 month, the start is round-tripped through a formatted string and
        // utils.stringToDate, and the result supplies both the sign test and the label. On
        // ParseException the parsed month start is kept.
        if (monthName.contains("1970")) {
            Date startDate_1970 = startTime;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
                String date_str = sdf.format(startDate_1970);
                startDate_1970 = utils.stringToDate(date_str);
            } catch (ParseException e) {
                logger.d("VaultCache", " getStartDate_1970 ParseException : " + e.getMessage());
            }
            startDate = startDate_1970.getTime();
            summaryResult.setValue(getMonthYearString(startDate_1970));
        } else {
            startDate = startTime.getTime();
            summaryResult.setValue(getMonthYearString(startTime));
        }

        logger.d("VaultCache", "Month year : %s", summaryResult.getValue());

        Cursor countCursor = null;
        try {
            String saidClause = videoSaidClause(contentTypes, isOnlySaidFiles);
            // A negative start counts every row before the epoch in one query, so all pre-1970
            // months share one total; any other month counts the half-open range from its start to
            // the next month.
            if (0 > startDate) {
                countCursor = queryBeforeEpochCount(field, contentTypes, saidClause);
            } else {
                countCursor = queryMonthCount(field, contentTypes, startTime, saidClause);
            }
            if (countCursor != null && countCursor.moveToFirst()) {
                summaryResult.setCount(countCursor.getInt(0));
            }
        } catch (RuntimeException e) {
            logger.e("VaultCache", "RuntimeException populateSectionsSummaryResult", e);
        } finally {
            if (countCursor != null) {
                countCursor.close();
            }
        }

        if (summaryResult.getCount() > 0) {
            summaries.add(summaryResult);
        }
    }

    /**
     * The list passed in holds the content-type patterns, bound one per "mimeType GLOB ?". Every
     * negative value of the column is counted together.
     */
    private Cursor queryBeforeEpochCount(String column, List<String> selectionArgs, String videoSaidClause) {
        String monthCountSelection = String.format("%s AND %s < 0 %s",
                mimeTypeGlobClauses(selectionArgs.size()),
                column,
                andClause(videoSaidClause));
        String[] args = concatArgs(selectionArgs, null);
        return query(fileUris.getFileUri(), new String[]{"COUNT(*)"}, monthCountSelection,
                args, null);
    }

    /**
     * Counts rows in [start, start plus one calendar month), for example from the first of March
     * to the first of April. The bounds are bound after the type patterns, in the order the
     * selection uses them.
     */
    private Cursor queryMonthCount(String column, List<String> selectionArgs, Date start, String videoSaidClause) {
        // This uses the default-zone Calendar.getInstance rather than calendarProvider, so the
        // month step follows the device's time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.MONTH, 1);
        Date end = calendar.getTime();
        final String monthCountSelection = String.format("%s AND %s >= ? AND %s < ? %s",
                mimeTypeGlobClauses(selectionArgs.size()),
                column,
                column,
                andClause(videoSaidClause));
        String[] args = concatArgs(selectionArgs, new String[]{String.valueOf(start.getTime()), String.valueOf(end.getTime())});
        return query(fileUris.getFileUri(), new String[]{"COUNT(*)"}, monthCountSelection,
                args, null);
    }

    private Cursor queryMonthNames(String column, List<String> selectionArgs, String sort, String selection) {
        // This omits the 'localtime' modifier that getSummary uses, so these year-month names are
        // computed in UTC.
        column = "DISTINCT strftime('%Y-%m', " + column + "/1000, 'unixepoch') as name";
        return query(fileUris.getFileUri(),
                new String[]{column},
                selection,
                selectionArgs.toArray(new String[selectionArgs.size()]),
                sort);
    }


    private String videoSaidClause(ArrayList<String> contentTypes, boolean isOnlySaidFiles) {
        String videoSaidClause = null;
        if (1 == contentTypes.size() && "video/*".equalsIgnoreCase(contentTypes.get(0))) {
            videoSaidClause = isOnlySaidFiles ? "(said is not null AND said != \"\")" : "(said is null OR said is \"\")";
        }
        return videoSaidClause;
    }

    /**
     * Prefixes " AND " so the result can be appended after another condition; null yields an empty
     * string.
     */
    private String andClause(String videoSaidClause) {
        return videoSaidClause != null ? String.format(" AND %s", videoSaidClause) : "";
    }

    /**
     * Builds one "mimeType GLOB ?" per pattern joined by OR: a count of 2 gives "(mimeType GLOB ?
     * OR mimeType GLOB ?)". A single test gets no parentheses, and a count of 0 gives an empty
     * string.
     */
    String mimeTypeGlobClauses(int contentTypeCount) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < contentTypeCount; i++) {
            if (i > 0) {
                buf.append(" OR ");
            }
            buf.append("mimeType GLOB ?");
        }
        if (1 < contentTypeCount) {
            return String.format("(%s)", buf);
        }
        return buf.toString();
    }

    private String[] concatArgs(List<String> selectionArgs, final String[] args) {
        final boolean needToCopyArgs = args != null && args.length > 0;
        final String[] selArgs = new String[selectionArgs.size() + (needToCopyArgs ? args.length : 0)];
        // toArray into a larger array writes null just past the list's elements; the arraycopy
        // below overwrites that slot whenever args are present.
        selectionArgs.toArray(selArgs);
        if (needToCopyArgs) {
            System.arraycopy(args, 0, selArgs, selectionArgs.size(), args.length);
        }
        return selArgs;
    }

    String getMonthYearString(Date startTimeline) {
        logger.d("VaultCache", "getMonthYearString(%s), date.getTime(): %d, getTimelineDateUnknown: %d",
                startTimeline, startTimeline.getTime(), apiConfigManager.getTimelineDateUnknown());
        // A negative time or one equal to the configured unknown timeline date gets
        // unknownDateLabel; any other time is formatted as month and year.
        if (startTimeline.getTime() != apiConfigManager.getTimelineDateUnknown()
                && 0 <= startTimeline.getTime()) {
            return utils.formatMonthYear(startTimeline);
        } else {
            return unknownDateLabel;
        }
    }

    /**
     * Reads one row laid out like columnNames, so every index here is tied to that order. Files
     * take size and permissions from the row itself, while folders run the aggregate query below.
     * Nullable columns are set only when present, leaving the node's defaults otherwise.
     * nodeExtras then receives the same cursor and node for any further fields.
     */
    public FileNode cursorToFileNode(Cursor c) {
        int isFile = c.getInt(0);
        FileNode fileNode;
        // Only file == 1 is a file. Any other value builds a FolderTreeNode, whose size and
        // permissions are aggregated from its contents instead of read from this row.
        boolean isDir = 1 != isFile;
        if (isDir) {
            fileNode = new FolderTreeNode();
        } else {
            fileNode = new FileNode();
        }
        String parentPath = c.getString(1);
        Path path = new Path(parentPath);
        fileNode.setParentPath(path);
        String name = c.getString(2);
        fileNode.setName(name);
        String extension = c.getString(3);
        fileNode.setExtension(extension);
        String repository = c.getString(4);
        fileNode.setRepository(repository);

        long fileSize;
        String contentPermission;
        String contentPermissionDetail;
        if (isDir) {
            Cursor fileSizeCursor = null;
            try {
                // A slash is added only when the parent lacks one, so parent "/a" with name "docs"
                // gives "/a/docs".
                String escapedParentPath = !parentPath.endsWith("/") ? parentPath + "/" : parentPath;
                String folderParentPath = escapedParentPath + name;

                // The folder path itself and a GLOB on it plus "/" sum every row below the folder
                // at any depth; for example, parentPath "/" and name "docs" match "/docs" and
                // "/docs/*". Permissions are the
                // highest ordinal found below the folder. This runs one extra query for every
                // folder row.
                fileSizeCursor = query(fileUris.getFileUri(),
                        new String[]{"SUM(size)", "MAX(contentPermissions)", "MAX(contentPermissionsDetail)"},
                        "(parentPath=? OR parentPath GLOB ?) AND repository=?",
                        new String[]{folderParentPath, folderParentPath + "/*", repository},
                        null);
                if (fileSizeCursor != null && fileSizeCursor.moveToFirst()) {
                    fileSize = fileSizeCursor.getLong(0);
                    // Every folder reports the sum of its contents plus 1024: contents of 3000 and
                    // 500 bytes give 4524.
                    fileSize += 1024L;
                    logger.d("VaultCache", "Folder size = %d", fileSize);
                    // As in the file branch, a stored permission value is used as an enum ordinal,
                    // so a value outside the enum throws.
                    if (!fileSizeCursor.isNull(1)) {
                        contentPermission = ContentPermission.Permission.values()[fileSizeCursor.getInt(1)].name();
                    } else {
                        contentPermission = null;
                    }
                    if (!fileSizeCursor.isNull(2)) {
                        contentPermissionDetail = ContentPermission.Detail.values()[fileSizeCursor.getInt(2)].name();
                    } else {
                        contentPermissionDetail = null;
                    }
                    logger.d("VaultCache", "Folder permissions: %s, %s", contentPermission, contentPermissionDetail);
                } else {
                    fileSize = 0L;
                    contentPermission = null;
                    contentPermissionDetail = null;
                }
            } finally {
                if (fileSizeCursor != null) {
                    fileSizeCursor.close();
                }
            }
        } else {
            // A file's own size and permissions are read from columns 19 to 21 of the row.
            fileSize = c.getLong(19);
            if (!c.isNull(20)) {
                contentPermission = ContentPermission.Permission.values()[c.getInt(20)].name();
            } else {
                contentPermission = null;
            }
            if (!c.isNull(21)) {
                contentPermissionDetail = ContentPermission.Detail.values()[c.getInt(21)].name();
            } else {
                contentPermissionDetail = null;
            }
        }

        fileNode.setSize(fileSize);
        fileNode.setContentPermissions(contentPermission);
        fileNode.setContentPermissionsDetail(contentPermissionDetail);

        String string = c.getString(5);
        if (string != null) {
            fileNode.setContentToken(string);
        }
        string = c.getString(6);
        if (string != null) {
            fileNode.setChecksum(string);
        }
        string = c.getString(7);
        if (string != null) {
            fileNode.setMimeType(string);
        }
        // versionCreated (column 8) becomes the last-modified time, and timelineDate (column 9)
        // fills both the timeline and the capture date. Both columns hold epoch milliseconds.
        if ((string = c.isNull(8) ? null : String.valueOf(c.getLong(8))) != null) {
            fileNode.setLastModified(new Date(Long.parseLong(string)));
        }
        if ((string = c.isNull(9) ? null : String.valueOf(c.getLong(9))) != null) {
            Date time = new Date(Long.parseLong(string));
            fileNode.setTimelineDate(time);
            fileNode.setCaptureDate(time);
        }
        // Only a stored 1 marks a favorite; any other non-null value sets false.
        if ((string = c.isNull(10) ? null : String.valueOf(c.getInt(10))) != null) {
            fileNode.setFavorite(1 == Integer.parseInt(string));
        }
        if ((string = c.isNull(11) ? null : c.getString(11)) != null) {
            fileNode.setWidth(string);
        }
        if ((string = c.isNull(12) ? null : c.getString(12)) != null) {
            fileNode.setHeight(string);
        }

        string = c.getString(13);
        if (string != null) {
            fileNode.setAlbum(string);
        }
        string = c.getString(14);
        if (string != null) {
            fileNode.setArtist(string);
        }
        string = c.getString(15);
        if (string != null) {
            fileNode.setTitle(string);
        }
        if ((string = c.isNull(16) ? null : c.getString(16)) != null) {
            fileNode.setTrack(string);
        }
        string = c.getString(17);
        if (string != null) {
            fileNode.setGenre(string);
        }
        if ((string = c.isNull(18) ? null : c.getString(18)) != null) {
            fileNode.setDuration(string);
        }
        // The said column at index 22 fills the node's smart-album identifier.
        if ((string = c.isNull(22) ? null : c.getString(22)) != null) {
            fileNode.setmSmartAlbumIdentifier(string);
        }
        if ((string = c.isNull(23) ? null : String.valueOf(c.getInt(23))) != null) {
            fileNode.setOrientation(Integer.parseInt(string));
        }
        // Runs after every fixed column is set, with the cursor still on this row.
        nodeExtras.populateFileNode(c, fileNode);
        return fileNode;
    }

    FolderTreeNode getFolder(RepositoryLocation loc, FolderDetailQueryParameters params) {
        logger.d("VaultCache", "getFolder: %s, %s", loc != null ? loc.getRepositoryName() : "null", params);
        return getFolderInternal(loc, params);
    }

    /**
     * Gives the same result as getFolder; only the logged method name differs.
     */
    FolderTreeNode getFolderEx(RepositoryLocation loc, FolderDetailQueryParameters params) {
        logger.d("VaultCache", "getFolderEx: %s, %s", loc != null ? loc.getRepositoryName() : "null", params);
        return getFolderInternal(loc, params);
    }

    /**
     * Lists the direct children of the single requested path as one page: folders and files are
     * split by node type, lastModified is the newest child date seen, and count is the total of
     * matching children. A missing sort in params throws NullPointerException, and more or fewer
     * than one branch throws UnsupportedOperationException.
     */
    private FolderTreeNode getFolderInternal(RepositoryLocation loc, FolderDetailQueryParameters params) {
        logger.d("VaultCache", "getFolderInternal: %s, %s", loc != null ? loc.getRepositoryName() : "null", params);
        if (1 != params.getListOfBranches().size()) {
            throw new UnsupportedOperationException(
                    "Only one path supported");
        }

        Path path = params.getListOfBranches().get(0);
        String convertedString = utils.convertString(path.getPath());
        // A trailing slash is dropped except on the root, so "/a/" and "/a" address the same
        // folder.
        if (!"/".equals(convertedString) && convertedString.endsWith("/")) {
            convertedString = convertedString.substring(0, convertedString.length() - 1);
        }
        String parentFolder = Path.retrieveParentFromPath(convertedString);
        if (parentFolder.isEmpty()) {
            parentFolder = "/";
        }
        String name = Path.retrieveFileNameFromPath(convertedString);

        FolderTreeNode page = new FolderTreeNode();
        page.setParentPath(new Path(parentFolder));
        page.setName(name);
        page.setFolders(new ArrayList<FolderTreeNode>());
        page.setFiles(new ArrayList<FileNode>());

        // The path is URL-encoded twice because searchFilesInScope decodes the whole query once
        // and appendKeyClauses decodes the value again, which restores the plain path for the
        // parentPath=? match.
        convertedString = utils.encodeUrl(convertedString);
        StringBuilder builder = new StringBuilder("parentPath:\"");
        builder.append(utils.encodeUrl(convertedString));
        builder.append("\"");
        FolderDetailQueryParameters searchQueryParams = new FolderDetailQueryParameters();
        String sortField = params.getSort().getField();

        // the "type" sort field maps to the "file" column
        if(sortField.contains("type")) {
            // The replacement is written into the caller's sort object, which the new query then
            // shares, so "type,name" becomes "file,name" for the caller as well.
            params.getSort().setField(sortField.replace("type", "file"));
        }

        searchQueryParams.setSort(params.getSort());
        searchQueryParams.setPage(params.getPage());
        searchQueryParams.setCount(params.getCount());
        searchQueryParams.setSearchQuery(new SearchQueryItem(builder.toString()));

        Date lastModified = null;
        // parentPath=? is an exact match, so only direct children are returned, not deeper
        // descendants.
        FileNodePage subFileNodePage = searchFilesInScope(loc, searchQueryParams, null);
        for (FileNode fileNode : subFileNodePage.getFiles()) {
            Date date = fileNode.getLastModified();
            // A null child date only replaces a still-null result, so a later dated child still
            // wins.
            if (null == lastModified || (date != null && lastModified.before(date))) {
                lastModified = date;
            }
            if (fileNode instanceof FolderTreeNode) {
                page.getFolders().add((FolderTreeNode) fileNode);
            } else {
                page.getFiles().add(fileNode);
            }
        }
        page.setLastModified(lastModified);
        // The total comes from the unpaged COUNT(*) in runFileQuery, so it can exceed the number
        // of nodes on this page.
        page.setCount(subFileNodePage.getTotal());
        return page;
    }

    /**
     * Collects every "key:" occurrence in the query into one parenthesised OR clause with one
     * argument each. For example, genre:"Rock" OR genre:Jazz gives "(genre=? OR genre=?)" with
     * "Rock" and "Jazz". boolValue binds "1" or "0" instead of the text, and doubleDecode adds a
     * decode pass before the usual one. Nothing is added when the key is absent.
     */
    private void appendKeyClauses(String query, String key, List<String> whereClauses,
            List<String> selectionArgs, boolean boolValue, boolean doubleDecode) {
        StringBuilder keyClauses = new StringBuilder();
        int i = 0;
        int index;

        do {
            index = query.indexOf(key + ":", i);
            if (-1 != index) {
                int startIndex = index + key.length() + 1;
                // end is the first double quote after the value's first character anywhere later
                // in the query. When one exists, the value runs up to and including it, whether or
                // not the value itself began with a quote.
                int end = query.indexOf('\"', startIndex + 1);

                String value;
                if (-1 != end) {
                    // The closing quote is kept here and removed by unquote below, and each ^2Q in
                    // the value becomes a double quote.
                    value = query.substring(startIndex, end + 1).replace("^2Q", "\"");
                } else {
                    end = query.indexOf(' ', startIndex + 1);
                    if (-1 != end) {
                        // The trailing space kept here is removed by trim below.
                        value = query.substring(startIndex, end + 1);
                    } else {
                        value = query.substring(startIndex);
                    }
                }
                // An empty value skips decoding but still adds a clause, bound to "" or, for a
                // boolean key, to "0".
                if (!TextUtils.isEmpty(value)) {
                    if (doubleDecode) {
                        // Each "+" is turned back into %2B after the first decode, so the
                        // URLDecoder pass below yields "+" instead of a space.
                        value = utils.decodeUrl(value);
                        value = value.replace("+", "%2B");
                    }
                    try {
                        // URLDecoder throws IllegalArgumentException on a malformed % escape. That
                        // is rethrown on the single-decode path and logged and ignored on the
                        // double-decode path, where the value keeps its first-pass form.
                        value = URLDecoder.decode(value);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        if (!doubleDecode) {
                            throw e;
                        } else {
                            logger.d("VaultCache", "Ignoring exception in second decoding phase");
                        }
                    }
                    value = unquote(stripEscapes(value).trim());
                }
                if (0 != keyClauses.length()) {
                    keyClauses.append(" OR ");
                }
                keyClauses.append(key);
                keyClauses.append("=?");
                if (boolValue) {
                    // Boolean.parseBoolean accepts only "true" in any case, so every other value
                    // binds "0".
                    selectionArgs.add(Boolean.parseBoolean(value) ? "1" : "0");
                } else {
                    selectionArgs.add(value);
                }

                // The search restarts one character past this match so each later occurrence of
                // the key is found once.
                i = index + 1;
            }
        } while (-1 != index);

        String clauses = keyClauses.toString();
        if (!clauses.isEmpty()) {
            whereClauses.add(String.format("(%s)", clauses));
        }
    }

    /**
     * Removes one pair of surrounding double quotes when the value both starts and ends with one;
     * any other value is returned unchanged.
     */
    private String unquote(String value) {
        String t = value;
        value = t.startsWith("\"") && t.endsWith("\"") ? t.substring(1, t.length() - 1) : t;
        return value;
    }

    /**
     * The regex matches a single backslash, so every backslash is removed.
     */
    private String stripEscapes(String value) {
        return value.replaceAll("\\\\", "");
    }

    void appendContentTypeClauses(String query, List<String> mediaTypeClauses,
            List<String> selectionArgs, ArrayList<String> contentTypes) {
        StringBuilder contentTypeSelectionBuilder = new StringBuilder();
        int i = 0;
        int index;
        int startIndex;
        String contentType;
        boolean contains;
        do {
            index = query.indexOf("contentType:", i);
            if (-1 != index) {
                startIndex = index + "contentType".length() + 1;
                // The marker must be followed by a '*' somewhere later, since the extracted type
                // ends at that character.
                contentType = query.substring(startIndex, query.indexOf('*', startIndex) + 1);
                contentType = URLDecoder.decode(contentType);
                contentType = unquote(stripEscapes(contentType).trim());

                if (null != contentTypes) {
                    contains = contentTypes.contains(contentType);
                } else {
                    contains = false;
                }

                // 0 means no matching media type
                int mediaType = contentType.startsWith("image/*") ?
                        1 :
                        contentType.startsWith("audio/*") ?
                                2 :
                                contentType.startsWith("video/*") ?
                                        3 : 0;
                if (mediaType != 0 && !contains) {
                    if (0 != contentTypeSelectionBuilder.length()) {
                        contentTypeSelectionBuilder.append(" OR ");
                    }
                    contentTypeSelectionBuilder.append(String.format("%s=?", "mediaType"));
                    selectionArgs.add(String.valueOf(mediaType));
                }

                if (null != contentTypes && !contains) {
                    contentTypes.add(contentType);
                }
                i = index + 1;
            }
        } while (-1 != index);

        String contentTypeClauses = contentTypeSelectionBuilder.toString();
        if (!contentTypeClauses.isEmpty()) {
            mediaTypeClauses.add(String.format("(%s)", contentTypeClauses));
        }
    }

    /**
     * Groups client-attribute rows by repository name, one Repository per name in first-seen
     * order. Rows for the same name need not be adjacent, because each row searches the list by
     * name. When the resolver returns no cursor, the list is never set on the result.
     */
    public Repositories listRepositories() {
        logger.d("VaultCache", "listRepositories");
        Repositories repositories = new Repositories();
        ArrayList<Repository> repositoryList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = query(repositoryUris.getRepositoryClientAttributesUri(),
                    new String[]{"name", "attributeName", "content"},
                    null,
                    null,
                    null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);

                    Repository r = null;
                    for (Repository each : repositoryList) {
                        if (name.equals(each.getName())) {
                            r = each;
                            break;
                        }
                    }
                    if (r == null) {
                        r = new Repository();
                    }
                    r.setName(name);

                    String attributeName = cursor.getString(1);
                    String content = cursor.getString(2);

                    List<ClientAttribute> list = null;
                    // With client attributes disabled, each row sets the repository's attributes
                    // to null, so no attribute data is kept.
                    if (apiConfigManager.isClientAttributesEnabled()) {
                        list = r.getAttributes();
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        ClientAttribute attribute = new ClientAttribute();
                        attribute.setName(attributeName);
                        attribute.setContent(content);
                        list.add(attribute);
                    }
                    r.setAttributes(list);
                    // A repository found by the name search above is already in the list, so only
                    // a newly created one is added.
                    if (!repositoryList.contains(r)) {
                        repositoryList.add(r);
                    }
                }
                repositories.setRepositoryList(repositoryList);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return repositories;
    }

    /**
     * Adds an inclusive timelineDate range from the DateRange's start and end values; a null range
     * adds nothing.
     */
    protected void appendDateRange(DateRange dateRange, ArrayList<String> selectionArgs, ArrayList<String> whereClauses) {
        if (dateRange != null) {
            long startTime = dateRange.getStartDate();
            long endTime = dateRange.getEndDate();
            whereClauses.add("timelineDate BETWEEN ? AND ?");
            selectionArgs.add(String.valueOf(startTime));
            selectionArgs.add(String.valueOf(endTime));
        }
    }


    /**
     * Each occurrence of tag adds a one-calendar-month window starting at the range's first date,
     * written day/month/year. For example, a range starting 15/03/2021 covers local midnight of 15
     * March 2021 up to 15 April 2021. Any year before 1970 becomes "column < 0" with no arguments.
     * The windows are ORed and the whole group is parenthesised.
     */
    private void appendDateRangeClauses(String query, List<String> whereClauses, List<String> selectionArgs, String tag, String column) {
        StringBuilder builder = new StringBuilder();
        int lastIndex = 0;
        int endTime;
        do {
            endTime = query.indexOf(tag, lastIndex);
            if (-1 != endTime) {
                // The range text runs from just after the tag to the next ']' and is URL-decoded
                // before use.
                String dateRange = URLDecoder.decode(
                        query.substring(
                                endTime + tag.length(),
                                query.indexOf(']', endTime + tag.length())));
                // The next search starts past this tag, so the same range is not parsed again.
                lastIndex = endTime + tag.length() + dateRange.length();

                logger.d("VaultCache", "range = %s", dateRange);
                // Only the first space-separated token is used, after backslashes are removed; the
                // end date of the range is not read.
                String startDate = dateRange.split(" ")[0].replaceAll("\\\\", "");
                logger.d("VaultCache", "from = %s", startDate);
                String[] dmy = startDate.split("/");
                String year = dmy[2];
                String month = dmy[1];
                String day = dmy[0];

                if (0 != builder.length()) {
                    builder.append(" OR ");
                }
                if (1970 > Integer.parseInt(year)) {
                    // we want all values before epoch
                    builder.append("(");
                    builder.append(column);
                    builder.append(" < 0)");
                } else {
                    // The deprecated Date constructor takes year minus 1900 and a zero-based
                    // month, and gives local midnight of that day.
                    Date start = new Date(Integer.parseInt(year) - 1900,
                            Integer.parseInt(month) - 1,
                            Integer.parseInt(day));
                    Calendar calendar = calendarProvider.get();
                    calendar.setTime(start);
                    calendar.add(Calendar.MONTH, 1);
                    Date end = calendar.getTime();
                    builder.append("(");
                    builder.append(column);
                    // Written as "(col >= ?) AND col < ?"; since AND binds tighter than OR,
                    // several windows joined by OR still pair each lower bound with its own upper
                    // bound.
                    builder.append(" >= ?) AND ");
                    selectionArgs.add(String.valueOf(start.getTime()));
                    builder.append(column);
                    builder.append(" < ?");
                    selectionArgs.add(String.valueOf(end.getTime()));
                }
            }
        } while (-1 != endTime);
        String clauses = builder.toString();
        if (!clauses.isEmpty()) {
            whereClauses.add(String.format("(%s)", clauses));
        }
    }

    /**
     * ORs one repository test per branch name into a parenthesised clause, binding names in list
     * order; a null location or an empty list adds nothing.
     */
    private void appendRepositoryClause(RepositoryLocation loc, List<String> whereClauses, List<String> selectionArgs) {
        if (loc != null) {
            List<String> repositories = loc.getBranches();
            if (!repositories.isEmpty()) {
                StringBuilder builder = new StringBuilder("(");
                boolean first = true;
                for (String repositoryName : repositories) {
                    if (!first) {
                        builder.append(" OR ");
                    }
                    builder.append(String.format("%s=?", "repository"));
                    selectionArgs.add(repositoryName);
                    first = false;
                }
                builder.append(")");
                whereClauses.add(builder.toString());
            }
        }
    }

    /**
     * When an lcid is selected, wraps the part that begins at selectionIndex as "(part AND
     * b.lcid=?)". The lcid argument is added after the part's own arguments, matching the
     * placeholder order.
     */
    protected void wrapFamilyShareClause(int selectionIndex, StringBuilder selectionBuilder, List<String> selectionArgs) {
        if(!contentOwnerSelection.getSelectedLcid().isEmpty()) {
            selectionBuilder.insert(selectionIndex, "(");
            selectionBuilder.append(" AND ");
            selectionBuilder.append(familyShareLcidClause(selectionArgs));
            selectionBuilder.append(")");
        }
    }

    /**
     * Adds the lcid argument as a side effect whenever it returns the clause, so its result must
     * be used; without a selected lcid it returns "" and adds nothing.
     */
    protected String familyShareLcidClause(List<String> selectionArgs) {
        if(!contentOwnerSelection.getSelectedLcid().isEmpty()) {
            selectionArgs.add(contentOwnerSelection.getSelectedLcid());
            return String.format("%s.%s=?", "b", "lcid");
        }
        return "";
    }

    /**
     * Pages count from 1, and the result is SQLite's "offset,count" form: page 3 with count 20
     * gives "40,20". A null page or count gives null.
     */
    String buildLimitClause(Integer page, Integer count) {
        String limit = null;
        if (page != null && count != null) {
            int pageInt = page - 1;
            limit = String.valueOf(pageInt * count) + "," + count;
        }
        return limit;
    }

    /**
     * Pairs comma-separated fields with comma-separated sort types by position, so the type list
     * needs at least as many entries as the field list. For example, fields "file,name" with types
     * "desc,asc" give "file COLLATE NOCASE desc, name COLLATE NOCASE asc". A non-empty query type
     * throws UnsupportedOperationException.
     */
    String buildSortClause(FolderDetailQueryParameters filter) {
        String sort = null;
        SortInfoDto sortInfo = filter.getSort();
        if (sortInfo != null) {
            String fields[] = sortInfo.getField().split(",");
            String types[] = sortInfo.getSortType().split(",");

            StringBuilder builder = new StringBuilder();

            for(int i = 0; i < fields.length; i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                builder.append(fields[i]);
                builder.append(" COLLATE NOCASE ");
                builder.append(types[i]);
            }

            sort = builder.toString();
            if (!TextUtils.isEmpty(sortInfo.getQueryType())) {
                throw new UnsupportedOperationException("Unsupported query type: \""
                        + sortInfo.getQueryType() + "\"");
            }
        }

        // A sort of exactly timelineDate descending is replaced by a tie-break on versionCreated,
        // without NOCASE.
        if ("timelineDate COLLATE NOCASE desc".equals(sort)) {
            sort = "timelineDate desc, versionCreated desc";
        }

        return sort;
    }

    /**
     * Joins clauses with AND in list order, which must match the order their arguments were added;
     * an empty list gives "".
     */
    String joinAndClauses(List<String> whereClauses) {
        StringBuilder selectionBuilder = new StringBuilder();
        boolean empty = true;
        for (String clause : whereClauses) {
            if (!empty) {
                selectionBuilder.append(" AND ");
            }
            empty = false;
            selectionBuilder.append(clause);
        }
        return selectionBuilder.toString();
    }

    /**
     * Sets the summary's display value and then runs two queries with the content-type globs and
     * this group's condition. The first takes the row count and the highest permission ordinals.
     * The second takes the contentToken of the earliest row by field. Repository and other filters
     * from getSummary do not reach these queries.
     */
    private void bindSummaryValue(SummaryResult summaryResult, String field, String name, ArrayList<String> contentTypes) {
        Date startDate = null;
        Date endDate = null;
        if (field.equals("timelineDate") || field.equals("versionCreated")) {
            // The year-month name is split at its last dash: "2021-03" gives 1 March 2021 local
            // midnight as the start and 1 April 2021 as the end.
            int year = Integer.parseInt(name.substring(0, name.lastIndexOf('-')));
            int month = Integer.parseInt(name.substring(name.lastIndexOf('-') + 1));
            startDate = new Date(year - 1900, month - 1, 1);
            // The displayed value is this formatted start, such as "01/03/2021 12:00 AM", not the
            // raw year-month.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
            String startTimelineDate = sdf.format(startDate);
            Calendar calendar = calendarProvider.get();
            calendar.setTime(startDate);
            calendar.add(Calendar.MONTH, 1);
            endDate = calendar.getTime();
            summaryResult.setValue(startTimelineDate);
        } else {
            summaryResult.setValue(name);
        }

        logger.d("VaultCache", "value: %s", summaryResult.getValue());
        Cursor cursor;
        if (field.equals("timelineDate") || field.equals("versionCreated")) {
            // A pre-1970 month counts every negative value of field, so all such months report the
            // same totals.
            if (0 > startDate.getTime()) {
                cursor = query(fileUris.getFileUri(),
                        new String[]{"COUNT(*)", "MAX(contentPermissions)", "MAX(contentPermissionsDetail)"},
                        String.format("%s AND %s < 0", mimeTypeGlobClauses(contentTypes.size()), field),
                        concatArgs(contentTypes, null),
                        null);
            } else {
                cursor = query(fileUris.getFileUri(),
                        new String[]{"COUNT(*)", "MAX(contentPermissions)", "MAX(contentPermissionsDetail)"},
                        String.format("%s AND %s >= ? AND %s < ?", mimeTypeGlobClauses(contentTypes.size()), field, field),
                        concatArgs(contentTypes, new String[]{String.valueOf(startDate.getTime()), String.valueOf(endDate.getTime())}),
                        null);
            }
        } else {
            cursor = query(fileUris.getFileUri(),
                    new String[]{"COUNT(*)", "MAX(contentPermissions)", "MAX(contentPermissionsDetail)"},
                    String.format("%s AND %s=?", mimeTypeGlobClauses(contentTypes.size()), field),
                    concatArgs(contentTypes, new String[]{name}),
                    null);
        }

        try {
            if (cursor != null && cursor.moveToFirst()) {
                summaryResult.setCount(cursor.getInt(0));
                if (!cursor.isNull(1)) {
                    summaryResult.setContentPermissions(ContentPermission.Permission
                            .values()[cursor.getInt(1)].name());
                }
                if (!cursor.isNull(2)) {
                    summaryResult.setContentPermissionsDetail(ContentPermission.Detail
                            .values()[cursor.getInt(2)].name());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        cursor = null;

        try {
            // Uses the same conditions as the count query; the sort text carries "LIMIT 1" so only
            // the earliest row's token is read.
            if (field.equals("timelineDate") || field.equals("versionCreated")) {
                if (0 > startDate.getTime()) {
                    cursor = query(fileUris.getFileUri(),
                            new String[]{"contentToken"},
                            String.format("%s AND %s < 0", mimeTypeGlobClauses(contentTypes.size()), field),
                            concatArgs(contentTypes, null),
                            String.format("%s ASC LIMIT 1", field));

                } else {
                    cursor = query(fileUris.getFileUri(),
                            new String[]{"contentToken"},
                            String.format("%s AND %s >= ? AND %s < ?", mimeTypeGlobClauses(contentTypes.size()), field, field),
                            concatArgs(contentTypes, new String[]{String.valueOf(startDate.getTime()), String.valueOf(endDate.getTime())}),
                            String.format("%s ASC LIMIT 1", field));
                }
            } else {
                cursor = query(fileUris.getFileUri(),
                        new String[]{"contentToken"},
                        String.format("%s AND %s=?", mimeTypeGlobClauses(contentTypes.size()), field),
                        concatArgs(contentTypes, new String[]{name}),
                        String.format("%s ASC LIMIT 1", field));
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String token = cursor.getString(0);
                    summaryResult.setContentToken(token);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Fills fileNodes with one page of rows, stores them in result, and then sets result's total
     * from a COUNT(*) over the same selection and arguments without the limit. An interrupt before
     * the start leaves result untouched. An interrupt during reading stops the row loop and skips
     * the total, leaving a partial page.
     */
    void runFileQuery(Uri uri, String[] projection, List<FileNode> fileNodes, String sort, String limit, String selection, FileNodePage result,
            List<String> selectionArgs) {
        long now = System.currentTimeMillis();
        if (!Thread.currentThread().isInterrupted()) {
            Cursor cursor = null;
            try {
                cursor = query(uri,
                        projection,
                        selection,
                        selectionArgs.toArray(new String[selectionArgs.size()]),
                        String.format("%s LIMIT %s", sort, limit));
                logger.d("VaultCache", "search, after query 1, took: %dms", System.currentTimeMillis() - now);
                if (cursor != null) {
                    while (cursor.moveToNext() && !Thread.currentThread().isInterrupted()) {
                        FileNode fileNode = cursorToFileNode(cursor);
                        fileNodes.add(fileNode);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The rows gathered are stored even when reading stopped on an interrupt.
            result.setFiles(fileNodes);
            if (!Thread.currentThread().isInterrupted()) {
                cursor = null;
                try {
                    cursor = query(uri,
                            new String[]{"COUNT(*)"},
                            selection,
                            selectionArgs.toArray(new String[selectionArgs.size()]),
                            null);
                    if (cursor != null && cursor.moveToFirst()) {
                        result.setTotal(cursor.getInt(0));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Every lookup in this class reaches the ContentResolver through this method; several callers
     * append LIMIT clauses to the sort text it passes on.
     */
    private Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sort) {
        return contentResolver.query(uri, projection, selection, selectionArgs, sort);
    }
}
