/*
 * Builds MediaStore queries for songs, movies, pictures, albums, artists, genres and playlists,
 * and turns the rows they return into description items. Each public query method first sends a
 * ListQueryDto through one of the apply*Query methods, which fill a fresh MediaQueryParams. The
 * filled params are then run against up to two content URIs: one from StorageDirectories and the
 * MediaStore external one. queryCursor merges the results into one cursor, while queryLatestItems
 * keeps them apart in a LatestItemsContainer. createDescriptionItem maps a row back to a DTO by
 * type and query density, and the pending-state methods compare rows with the FilePathHashCache.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.util.FilePathHashCache;
import com.bridato.syncdrive.android.model.util.SortedCursorWrapper;
import com.minonia.android.logging.Logger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Implements LocalDescriptionSource over the ContentResolver. The instance keeps no per-query
 * state, since every query builds its own MediaQueryParams. The two query entry points are
 * synchronized on the instance.
 */
public class LocalDescriptionFactoryImpl implements LocalDescriptionSource {

    private static final String TAG = "LocalDescriptionFactoryImpl";

    /**
     * Closes lookup cursors, resolves artist, genre and playlist URIs on the phone side, and
     * decides whether a DTO is a song query. It is also passed on to the item factory.
     */
    private final MediaUriHelper mediaUriHelper;
    /**
     * Holds items already waiting to be processed. Only contains() is called on it, from
     * getPendingState and isPendingItem.
     */
    private final FilePathHashCache pendingItemStore;
    private final Context context;
    private final Logger logger;

    /**
     * Supplies the phone-side content URI for a MediaStore class. When it returns null, queries
     * fall back to the external URI alone.
     */
    private final StorageDirectories storageDirectories;

    /**
     * Converts the current cursor row into a typed DescriptionItem. The choice of method depends
     * on item type and query density.
     */
    private final LocalDescriptionFactory itemFactory;

    /**
     * Reads the local file path of the current row. The pending-store lookups key on this path.
     */
    private final MediaStoreHelper pathResolver;

    /**
     * Mutable bag filled by an apply*Query method and then read by queryMerged, queryCursors and
     * mergeJoinedCursors. A null phoneUri or externalUri selects the single-source path. Both null
     * means no query runs at all.
     */
    private static class MediaQueryParams {

        /**
         * Phone-side URI from StorageDirectories or MediaUriHelper. It may be null.
         */
        private Uri phoneUri;
        /**
         * MediaStore external URI. It is null when an artist or genre lookup finds no match.
         */
        private Uri externalUri;
        /**
         * Projection, selection, selectionArgs and sortOrder are passed unchanged to every
         * ContentResolver.query call, so both sources share the same columns and order.
         */
        private String[] projection;
        private String selection;
        private String[] selectionArgs;
        private String sortOrder;
        /**
         * Set only by the artist and genre queries. When both URIs are present, a non-null value
         * makes the code join rows on this column instead of concatenating them.
         */
        private String joinColumn;

    }

    /**
     * Only stores the collaborators. No query or lookup happens until a query method is called.
     */
    public LocalDescriptionFactoryImpl(Context context, FilePathHashCache pendingItemStore,
            MediaUriHelper mediaUriHelper,
            Logger logger, StorageDirectories storageDirectories,
            LocalDescriptionFactory descriptionItemFactory, MediaStoreHelper pathResolver) {
        this.context = context;
        this.pendingItemStore = pendingItemStore;
        this.mediaUriHelper = mediaUriHelper;
        this.logger = logger;
        this.storageDirectories = storageDirectories;
        this.itemFactory = descriptionItemFactory;
        this.pathResolver = pathResolver;
    }

    /**
     * Used for FULL picture queries. The cast requires createImageItem to return a
     * PictureDescriptionItem. The content number is the cursor's current position, so the fourth
     * row gets 3.
     */
    private DescriptionItem<?> createPictureItem(Cursor cursor, ListQueryDto qDto, boolean addExif)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException,
            InvocationTargetException, IOException {

        PictureDescriptionItem itemToAdd = (PictureDescriptionItem) itemFactory
                .createImageItem(cursor, addExif, storageDirectories);
        itemToAdd.setSortInfo(qDto.getSorting());
        itemToAdd.setContentNumber(cursor.getPosition());

        return itemToAdd;
    }

    /**
     * Picks the merge strategy from which URIs are set. With one URI it returns the provider
     * cursor directly. With both URIs and a join column it returns an in-memory joined cursor.
     * Otherwise it queries both sources and interleaves or concatenates them. A RuntimeException
     * from the provider is rethrown as ModelException with the key err_generic.
     */
    private Cursor queryMerged(Context context, MediaQueryParams mParams) throws ModelException {
        Cursor cursorA;
        Cursor cursorB;
        try {
            ContentResolver resolver = context.getContentResolver();
            if (mParams.phoneUri == null) {
                return resolver.query(mParams.externalUri,
                        mParams.projection,
                        mParams.selection,
                        mParams.selectionArgs,
                        mParams.sortOrder);
            } else if (mParams.externalUri == null) {
                return resolver.query(mParams.phoneUri,
                        mParams.projection,
                        mParams.selection,
                        mParams.selectionArgs,
                        mParams.sortOrder);
            } else if (mParams.joinColumn != null) {
                // Artists and genres go here, so one name present in both sources yields a single
                // row.
                return mergeJoinedCursors(resolver, mParams);
            } else {
                cursorA = resolver.query(mParams.phoneUri,
                        mParams.projection,
                        mParams.selection,
                        mParams.selectionArgs,
                        mParams.sortOrder);
                cursorB = resolver.query(mParams.externalUri,
                        mParams.projection,
                        mParams.selection,
                        mParams.selectionArgs,
                        mParams.sortOrder);

                logger.debug(TAG, "cursorA: %s, phoneUri: %s, cursorB: %s, externalUri: %s", cursorA, mParams.phoneUri,
                        cursorB,
                        mParams.externalUri);

                // Interleaving by sort key is only needed when both sides have rows. Each side is
                // already ordered by the provider using the shared sortOrder.
                if (cursorA != null && cursorB != null) {
                    if (cursorA.getCount() != 0 && cursorB.getCount() != 0) {
                        // The sort field and type are parsed back out of the sortOrder string. For
                        // "upper(title) asc" this gives the field title, the type asc and, through
                        // getSortingColumnType, string comparison.
                        String sortField = getSortField(mParams);
                        SortedCursorWrapper.SortingColumnType sortingColumnType = getSortingColumnType(mParams);
                        String sortType = getSortType(mParams);
                        // The flag is true exactly when the parsed type equals desc, ignoring
                        // case. For example, "_id desc" passes true and "upper(title) asc" passes
                        // false.
                        boolean sortingOrderAsc = "desc".equalsIgnoreCase(sortType) ? true : false;
                        return new SortedCursorWrapper(logger, cursorA, cursorB, sortField, sortingColumnType,
                                sortingOrderAsc);
                    }
                    logger.debug(TAG, "mergedCursor, cursorA.count: %d, cursorB.count: %d", cursorA.getCount(),
                            cursorB.getCount());
                    // One side is empty here, so plain concatenation already keeps the provider
                    // order of the non-empty side.
                    return new MergeCursor(new Cursor[] { cursorA, cursorB });
                }
                // Reached when either query returned null. The MergeCursor wraps whatever the two
                // queries returned, including a null entry.
                return new MergeCursor(new Cursor[] { cursorA, cursorB });
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new ModelException("err_generic", e.getMessage());
        }

    }

    /**
     * Fills the selection for movie and picture lists. A search DTO gets a substring LIKE on
     * searchColumnName. A DTO with a collection name gets a month-and-year match on
     * selectColumnName. In any other case the selection is left as it was.
     */
    private void applyDateFilter(ListQueryDto qDto, MediaQueryParams filterProvider, String searchColumnName,
            String selectColumnName) {
        if (qDto instanceof SearchQueryDto) {
            // respect search query
            filterProvider.selection = searchColumnName + " LIKE ? ";
            // The query text is wrapped in % on both sides and bound as an argument, so "cat"
            // matches any value containing cat.
            filterProvider.selectionArgs = new String[] { new StringBuilder("%").append(((SearchQueryDto) qDto)
                    .getQueryName()).append("%").toString() };
        } else if (qDto.getCollectionName() != null && !qDto.getCollectionName().isEmpty()) {
            // filter to selected by date taken date
            String queryNewDate = qDto.getCollectionName();
            // collection names look like "Mon, Year"; the database compares against "MM, Year"
            String dbFormattedDate;
            if (!TextUtils.isEmpty(queryNewDate)) {
                // Splitting on the comma leaves the month token untrimmed and trims only the year.
                // A name without a comma makes dateParts[1] throw ArrayIndexOutOfBoundsException.
                String[] dateParts = queryNewDate.split(",");
                String year = dateParts[1].trim();
                // Maps the three-letter English month to two digits, so "Mar, " followed by a year
                // becomes "03, " followed by the same year. A token that matches no month gives an
                // empty argument.
                switch (dateParts[0]) {
                    case "Jan":
                        dbFormattedDate = "01, " + year;
                        break;
                    case "Feb":
                        dbFormattedDate = "02, " + year;
                        break;
                    case "Mar":
                        dbFormattedDate = "03, " + year;
                        break;
                    case "Apr":
                        dbFormattedDate = "04, " + year;
                        break;
                    case "May":
                        dbFormattedDate = "05, " + year;
                        break;
                    case "Jun":
                        dbFormattedDate = "06, " + year;
                        break;
                    case "Jul":
                        dbFormattedDate = "07, " + year;
                        break;
                    case "Aug":
                        dbFormattedDate = "08, " + year;
                        break;
                    case "Sep":
                        dbFormattedDate = "09, " + year;
                        break;
                    case "Oct":
                        dbFormattedDate = "10, " + year;
                        break;
                    case "Nov":
                        dbFormattedDate = "11, " + year;
                        break;
                    case "Dec":
                        dbFormattedDate = "12, " + year;
                        break;
                    default:
                        dbFormattedDate = "";
                        break;
                }
            } else {
                dbFormattedDate = "";
            }
            // selectColumnName is concatenated into the SQL, while only the formatted date is
            // bound. SQLite reads the column as Unix seconds, converts it to local time and
            // formats it as "MM, YYYY" for an equality test.
            filterProvider.selection = "strftime(\"%m, %Y\",datetime( " + selectColumnName
                    + ", 'unixepoch', 'localtime')) = ?";
            filterProvider.selectionArgs = new String[] { dbFormattedDate };
        }
    }

    /**
     * Decides how SortedCursorWrapper compares the two sources. Date-like columns compare as long
     * and everything else as string. A null field, from a sortOrder without brackets or spaces,
     * falls through to string.
     */
    private SortedCursorWrapper.SortingColumnType getSortingColumnType(MediaQueryParams queryParams) {
        SortedCursorWrapper.SortingColumnType columnType = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_STRING;
        String fieldName = getSortField(queryParams);
        boolean isNameField = "title".equalsIgnoreCase(fieldName) || "name".equalsIgnoreCase(fieldName)
                || "name".equalsIgnoreCase(fieldName) || "artist".equalsIgnoreCase(fieldName)
                || "album".equalsIgnoreCase(fieldName);
        if (isNameField) {
            columnType = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_STRING;
        } else {
            // For example, "upper(date_added) desc" yields date_added and therefore
            // FIELD_TYPE_LONG.
            boolean isDateField = "datetaken".equalsIgnoreCase(fieldName)
                    || "datetaken".equalsIgnoreCase(fieldName)
                    || "date_added".equalsIgnoreCase(fieldName)
                    || "date_modified".equalsIgnoreCase(fieldName);
            if (isDateField) {
                columnType = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_LONG;
            }

        }
        return columnType;

    }

    /**
     * Extracts the column from the sortOrder built by applySortOrder. "upper(title) asc" gives
     * title (the text between the first '(' and the first ')'), and "_id desc" gives _id (the text
     * before the first space). A bare "title" returns null.
     */
    private String getSortField(MediaQueryParams queryParams) {
        String sortField = null;
        if (queryParams.sortOrder != null && !queryParams.sortOrder.trim().isEmpty()) {
            int indexOfOpenRoundBracket = queryParams.sortOrder.indexOf('(');
            if (-1 != indexOfOpenRoundBracket) {
                // for case insertion 'upper(sort)'
                int indexOfCloseRoundBracket = queryParams.sortOrder.indexOf(')');
                if (indexOfCloseRoundBracket > indexOfOpenRoundBracket) {
                    int start = indexOfOpenRoundBracket + 1;
                    sortField = queryParams.sortOrder.substring(start, (indexOfCloseRoundBracket)).trim();
                }
            } else {
                int indexOfEmptySpace = queryParams.sortOrder.indexOf(' ');
                if (-1 != indexOfEmptySpace) {
                    sortField = queryParams.sortOrder.substring(0, indexOfEmptySpace);
                }
            }
        }
        logger.debug(TAG, "sortField: %s", sortField);
        return sortField;
    }

    /**
     * Extracts the direction from the same sortOrder. It takes the trimmed text after the first
     * ')' or, without brackets, after the first space. "upper(title) asc" gives asc, and "_id"
     * alone gives null.
     */
    private String getSortType(MediaQueryParams queryParams) {
        String sortType = null;
        if (queryParams.sortOrder != null && !queryParams.sortOrder.trim().isEmpty()) {
            int indexOfOpenRoundBracket = queryParams.sortOrder.indexOf(')');
            if (-1 != indexOfOpenRoundBracket) {
                // for case insertion 'upper(sort)'
                sortType = queryParams.sortOrder.substring(indexOfOpenRoundBracket + 1).trim();
            } else {
                int indexOfEmptySpace = queryParams.sortOrder.indexOf(' ');
                if (-1 != indexOfEmptySpace) {
                    // +1 = no empty space from the beginning
                    sortType = queryParams.sortOrder.substring(indexOfEmptySpace + 1).trim();
                }
            }
        }
        logger.debug(TAG, "sortType: %s", sortType);
        return sortType;
    }

    /**
     * Translates the DTO's sort field into one of the given columns. captureDate, versionCreated,
     * date_added and date_modified all map to the date column. An unknown field returns an empty
     * string, which applySortOrder then leaves untouched.
     */
    private String chooseSortColumn(ListQueryDto qDto, String name, String date, String id) {
        String result = "";
        if ("name".equals(qDto.getSorting().getField())) {
            result = name;
        } else if ("versionCreated".equals(qDto.getSorting().getField())
                || "captureDate".equals(qDto.getSorting().getField())
                || "date_added".equals(qDto.getSorting().getField())
                || "date_modified".equals(qDto.getSorting().getField())) {
            result = date;
        } else if ("_id".equals(qDto.getSorting().getField())) {
            result = id;
        }

        return result;
    }

    /**
     * Accepts only PICTURE and PICTURE_ITEM. Only createDescriptionItem calls it; the query
     * dispatch uses MediaProjections.isPictureItem instead.
     */
    private boolean isPictureType(ListQueryDto qDto) {
        return ("PICTURE".equals(qDto.getTypeOfItem())
                || "PICTURE_ITEM".equals(qDto.getTypeOfItem()));
    }

    /**
     * Only the exact type MOVIE counts.
     */
    private boolean isMovieType(ListQueryDto qDto) {
        return ("MOVIE".equals(qDto.getTypeOfItem()));
    }

    /**
     * Album lists come either from all albums or from the albums of one artist. There is no join
     * column, so both sources take the sorted or concatenated path. The album column is the base
     * sort key before the direction is added.
     */
    private void applyAlbumQuery(ListQueryDto listQueryDto,
            MediaQueryParams mParams) {
        mParams.projection = new String[] { Audio.AudioColumns.ALBUM,
                Audio.AlbumColumns.ALBUM_ART, Audio.AlbumColumns.NUMBER_OF_SONGS,
                Audio.AlbumColumns.NUMBER_OF_SONGS,
                BaseColumns._ID
        };
        if ("ALBUM_WITH_SPECIFIC_ARTIST".equals(listQueryDto
                .getTypeOfItem())) {
            // look up the artist's id to build the uri of its albums
            String artistName = listQueryDto.getArtistName();
            // MediaStore has no name filter in this call, so every external artist is fetched and
            // scanned in Java for the id.
            Cursor artistCursor = context.getContentResolver()
                    .query(Audio.Artists.EXTERNAL_CONTENT_URI,
                            new String[] { Audio.ArtistColumns.ARTIST, BaseColumns._ID }, null, null, null);
            Uri artistAlbumsUri = null;
            if (artistCursor != null) {
                String artistId = null;
                try {
                    // For an empty cursor isAfterLast is already true, so the loop does not run.
                    artistCursor.moveToFirst();
                    while (!artistCursor.isAfterLast()) {
                        // The match is exact and case-sensitive, and the first matching row wins.
                        if (artistName.equals(artistCursor.getString(artistCursor
                                .getColumnIndex(Audio.ArtistColumns.ARTIST)))) {
                            artistId = artistCursor.getString(artistCursor.getColumnIndex(BaseColumns._ID));
                            break;
                        }
                        artistCursor.moveToNext();
                    }
                } finally {
                    // The cursor is closed in finally so that a failing column lookup does not
                    // leak it.
                    mediaUriHelper.closeCursor(artistCursor);
                }
                if (artistId != null) {
                    // For example, artist id 42 produces the external artists URI followed by
                    // "/42/albums". Without a match the external URI stays null and only the phone
                    // side is queried.
                    artistAlbumsUri = Uri.parse(Audio.Artists.EXTERNAL_CONTENT_URI + "/" + artistId + "/albums");
                }
            }
            mParams.externalUri = artistAlbumsUri;
            mParams.phoneUri = mediaUriHelper
                    .getArtistAlbumsUriByName(context,
                            listQueryDto.getArtistName());
        } else {
            mParams.externalUri = Audio.Albums.EXTERNAL_CONTENT_URI;
            mParams.phoneUri = storageDirectories.getContentUri(Audio.Albums.class);
        }
        mParams.selection = null;
        mParams.selectionArgs = null;
        mParams.sortOrder = Audio.AlbumColumns.ALBUM;
        applySortOrder(listQueryDto, mParams);
    }

    /**
     * Artist lists join the two sources on the artist name, so an artist present in both appears
     * once.
     */
    private void applyArtistQuery(ListQueryDto listQueryDto,
            MediaQueryParams mParams) {
        mParams.externalUri = Audio.Artists.EXTERNAL_CONTENT_URI;
        mParams.phoneUri = storageDirectories.getContentUri(Audio.Artists.class);
        mParams.projection = new String[] { Audio.ArtistColumns.ARTIST,
                Audio.ArtistColumns.NUMBER_OF_TRACKS, BaseColumns._ID
        };
        mParams.selectionArgs = null;
        mParams.selection = null;
        mParams.sortOrder = Audio.ArtistColumns.ARTIST;
        mParams.joinColumn = Audio.ArtistColumns.ARTIST;
        applySortOrder(listQueryDto, mParams);
    }

    /**
     * Genres join on the genre name, like artists, sorted by name in the requested direction.
     */
    private void applyGenreQuery(ListQueryDto listQueryDto,
            MediaQueryParams mParams) {
        mParams.externalUri = Audio.Genres.EXTERNAL_CONTENT_URI;
        mParams.phoneUri = storageDirectories.getContentUri(Audio.Genres.class);
        mParams.projection = new String[] { BaseColumns._ID, Audio.GenresColumns.NAME
        };
        mParams.selectionArgs = null;
        mParams.selection = null;
        mParams.sortOrder = Audio.GenresColumns.NAME;
        mParams.joinColumn = Audio.GenresColumns.NAME;
        applySortOrder(listQueryDto, mParams);
    }

    /**
     * Runs the same source selection as queryMerged, but keeps each non-empty cursor next to the
     * URI it came from in a LatestItemsContainer. Empty cursors are closed and dropped. If both
     * queries return null, the result is null. RuntimeExceptions become ModelException with the
     * key err_generic.
     */
    private LatestItemsContainer queryCursors(Context paramContext, MediaQueryParams mParams) throws ModelException {
        LatestItemsContainer latestItemsContainer = null;
        Cursor cursorA = null;
        Cursor cursorB = null;
        try {
            Cursor[] cursorArray = null;
            Uri[] uriArray = null;

            ContentResolver resolver = paramContext.getContentResolver();
            if (mParams.phoneUri == null) {
                cursorA = resolver.query(mParams.externalUri,
                        mParams.projection,
                        mParams.selection,
                        mParams.selectionArgs,
                        mParams.sortOrder);

                cursorArray = new Cursor[] { cursorA };
                uriArray = new Uri[] { mParams.externalUri };
                latestItemsContainer = new LatestItemsContainer(logger, cursorArray, uriArray);
            } else if (mParams.externalUri == null) {
                cursorA = resolver.query(mParams.phoneUri,
                        mParams.projection,
                        mParams.selection,
                        mParams.selectionArgs,
                        mParams.sortOrder);

                cursorArray = new Cursor[] { cursorA };
                uriArray = new Uri[] { mParams.phoneUri };
                latestItemsContainer = new LatestItemsContainer(logger, cursorArray, uriArray);
            } else if (mParams.joinColumn != null) {
                cursorArray = new Cursor[] { mergeJoinedCursors(resolver, mParams) };
                // The joined cursor has no single source, so its URI entry is parsed from the join
                // column name.
                uriArray = new Uri[] { Uri.parse(mParams.joinColumn) };
                latestItemsContainer = new LatestItemsContainer(logger, cursorArray, uriArray);
            } else {
                cursorA = resolver.query(mParams.phoneUri,
                        mParams.projection,
                        mParams.selection,
                        mParams.selectionArgs,
                        mParams.sortOrder);

                cursorB = resolver.query(mParams.externalUri,
                        mParams.projection,
                        mParams.selection,
                        mParams.selectionArgs,
                        mParams.sortOrder);

                logger.debug(TAG, "cursorA: %s, phoneUri: %s, cursorB: %s, externalUri: %s", cursorA, mParams.phoneUri,
                        cursorB,
                        mParams.externalUri);

                if (cursorA != null && cursorB != null) {
                    if (cursorA.getCount() != 0 && cursorB.getCount() != 0) {
                        cursorArray = new Cursor[] { cursorA, cursorB };
                        uriArray = new Uri[] { mParams.phoneUri, mParams.externalUri };
                        latestItemsContainer = new LatestItemsContainer(logger, cursorArray, uriArray);
                    } else {
                        logger.debug(TAG, "mergedCursor, cursorA.count: %d, cursorB.count: %d", cursorA.getCount(),
                                cursorB.getCount());
                        // Only one side is kept. With counts 0 and 5 the phone cursor is closed
                        // and the external one kept. With 3 and 0 the reverse happens. With 0 and
                        // 0 the empty external cursor is kept.
                        if (cursorA.getCount() == 0) {
                            cursorA.close();
                            cursorArray = new Cursor[] { cursorB };
                            uriArray = new Uri[] { mParams.externalUri };
                        } else {
                            cursorB.close();
                            cursorArray = new Cursor[] { cursorA };
                            uriArray = new Uri[] { mParams.phoneUri };
                        }
                        latestItemsContainer = new LatestItemsContainer(logger, cursorArray, uriArray);
                    }
                } else if (cursorB != null) {
                    cursorArray = new Cursor[] { cursorB };
                    uriArray = new Uri[] { mParams.externalUri };
                    latestItemsContainer = new LatestItemsContainer(logger, cursorArray, uriArray);
                } else if (cursorA != null) {
                    cursorArray = new Cursor[] { cursorA };
                    uriArray = new Uri[] { mParams.phoneUri };
                    latestItemsContainer = new LatestItemsContainer(logger, cursorArray, uriArray);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new ModelException("err_generic", e.getMessage());
        }
        return latestItemsContainer;
    }

    /**
     * The density selects the projection. SLIM and FULL both filter by title search or capture
     * month and sort by the chosen column and direction. ID lists newest ids first with no
     * selection. Any other density leaves both URIs null, so the caller returns null.
     */
    private void applyMovieQuery(ListQueryDto listQueryDto, MediaQueryParams mParams) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.getQueryDensity()) {
            mParams.externalUri = Video.Media.EXTERNAL_CONTENT_URI;
            mParams.phoneUri = storageDirectories.getContentUri(Video.Media.class);
            mParams.projection = MediaProjections.getVideoItemProjection();
            applyDateFilter(listQueryDto, mParams, Video.Media.TITLE, "substr(datetaken, 0, 11)");
            mParams.sortOrder = chooseSortColumn(listQueryDto, Video.Media.TITLE, Video.Media.DATE_TAKEN,
                    Video.Media._ID);
            applySortOrder(listQueryDto, mParams);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.getQueryDensity()) {
            mParams.externalUri = Video.Media.EXTERNAL_CONTENT_URI;
            mParams.phoneUri = storageDirectories.getContentUri(Video.Media.class);
            mParams.projection = MediaProjections.getVideoProjection();
            applyDateFilter(listQueryDto, mParams, Video.Media.TITLE, "substr(datetaken, 0, 11)");
            mParams.sortOrder = chooseSortColumn(listQueryDto, Video.Media.TITLE, Video.Media.DATE_TAKEN,
                    Video.Media._ID);
            applySortOrder(listQueryDto, mParams);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.getQueryDensity()) {
            mParams.externalUri = Video.Media.EXTERNAL_CONTENT_URI;
            mParams.phoneUri = storageDirectories.getContentUri(Video.Media.class);
            mParams.projection = MediaProjections.getVideoIdProjection();
            mParams.sortOrder = Video.Media._ID;
            // The ID order is built here directly and never goes through applySortOrder, so it is
            // not wrapped in upper().
            mParams.sortOrder = mParams.sortOrder + " " + "desc";
        }
    }

    /**
     * Same shape as applyMovieQuery. Searches match the file path column rather than the title,
     * and each density uses its own projection.
     */
    private void applyImageQuery(ListQueryDto listQueryDto, MediaQueryParams mParams) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.getQueryDensity()) {
            mParams.externalUri = Images.Media.EXTERNAL_CONTENT_URI;
            mParams.phoneUri = storageDirectories.getContentUri(Images.Media.class);
            mParams.projection = MediaProjections.getDocumentProjection();
            applyDateFilter(listQueryDto, mParams, MediaStoreHelper.getPathColumnName(), "substr(datetaken, 0, 11)");
            mParams.sortOrder = chooseSortColumn(listQueryDto, Images.Media.TITLE, Images.Media.DATE_TAKEN,
                    Images.Media._ID);
            applySortOrder(listQueryDto, mParams);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.getQueryDensity()) {
            mParams.externalUri = Images.Media.EXTERNAL_CONTENT_URI;
            mParams.phoneUri = storageDirectories.getContentUri(Images.Media.class);
            mParams.projection = MediaProjections.getExifProjection();
            applyDateFilter(listQueryDto, mParams, MediaStoreHelper.getPathColumnName(), "substr(datetaken, 0, 11)");
            mParams.sortOrder = chooseSortColumn(listQueryDto, Images.Media.TITLE, Images.Media.DATE_TAKEN,
                    Images.Media._ID);
            applySortOrder(listQueryDto, mParams);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.getQueryDensity()) {
            mParams.externalUri = Images.Media.EXTERNAL_CONTENT_URI;
            mParams.phoneUri = storageDirectories.getContentUri(Images.Media.class);
            mParams.projection = MediaProjections.getThumbnailProjection();
            mParams.sortOrder = Images.Media._ID;
            mParams.sortOrder = mParams.sortOrder + " " + "desc";
        }
    }

    /**
     * Playlists sort by name in the requested direction and have no join column, so both sources
     * are merged by sorting.
     */
    private void applyPlaylistQuery(ListQueryDto listQueryDto, MediaQueryParams mParams) {
        mParams.externalUri = Audio.Playlists.EXTERNAL_CONTENT_URI;
        mParams.phoneUri = storageDirectories.getContentUri(Audio.Playlists.class);
        mParams.projection = new String[] { Audio.Playlists.NAME,
                Audio.Playlists.DATE_ADDED, BaseColumns._ID
        };
        mParams.selectionArgs = null;
        mParams.selection = null;
        mParams.sortOrder = Audio.Playlists.NAME;
        applySortOrder(listQueryDto, mParams);
    }

    /**
     * SLIM and FULL differ in projection and, for FULL, in which URIs are used: genre members,
     * playlist members or all audio. Both apply the search or collection selection and sort by
     * date added, id or title. ID lists newest ids first.
     */
    private void applyAudioQuery(ListQueryDto listQueryDto, MediaQueryParams mParams) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.getQueryDensity()) {
            mParams.externalUri = Audio.Media.EXTERNAL_CONTENT_URI;
            mParams.phoneUri = storageDirectories.getContentUri(Audio.Media.class);
            mParams.projection = MediaProjections.getFileProjection();
            applySearchSelection(listQueryDto, mParams);

            // versionCreated maps to the date-added column, _id to the id, and any other field to
            // the title.
            String field = listQueryDto.getSorting().getField();
            if ("versionCreated".equals(field)) {
                mParams.sortOrder = Audio.Media.DATE_ADDED;
            } else if ("_id".equals(field)) {
                mParams.sortOrder = Audio.Media._ID;
            } else {
                mParams.sortOrder = Audio.Media.TITLE;
            }

            applySortOrder(listQueryDto, mParams);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.getQueryDensity()) {
            if ("SONG_WITH_SPECIFIC_GENRE".equals(listQueryDto
                    .getTypeOfItem())) {
                // look up the genre's id to build the uri of its members
                String genreName = listQueryDto.getGenreName();
                Uri genreMembersUri = null;
                Cursor genreCursor = context.getContentResolver()
                        .query(Audio.Genres.EXTERNAL_CONTENT_URI,
                                new String[] { BaseColumns._ID, Audio.GenresColumns.NAME }, null, null, null);
                if (genreCursor != null) {
                    String genreId = null;
                    try {
                        genreCursor.moveToFirst();
                        while (!genreCursor.isAfterLast()) {
                            // The genre name match ignores case, unlike the artist lookup for
                            // albums. Without a match the external URI stays null.
                            if (genreName.equalsIgnoreCase(genreCursor.getString(genreCursor
                                    .getColumnIndex(Audio.GenresColumns.NAME)))) {
                                genreId = genreCursor.getString(genreCursor.getColumnIndex(BaseColumns._ID));
                                break;
                            }
                            genreCursor.moveToNext();
                        }
                    } finally {
                        mediaUriHelper.closeCursor(genreCursor);
                    }
                    if (genreId != null) {
                        genreMembersUri = Uri.parse(Audio.Genres.EXTERNAL_CONTENT_URI + "/" + genreId + "/members");
                    }
                }
                mParams.externalUri = genreMembersUri;
                mParams.phoneUri = mediaUriHelper
                        .getGenreMembersUriByName(context, listQueryDto.getGenreName());
            } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(listQueryDto
                    .getTypeOfItem())) {
                // The collection name serves as the playlist id path segment on both sides.
                mParams.externalUri = mediaUriHelper
                        .getPlaylistMembersUri(listQueryDto.getCollectionName());
                Uri phonePlaylistsUri = storageDirectories.getContentUri(Audio.Playlists.class);
                // The phone side is used only when storage exposes a playlists URI; its members
                // URI is then built from the same segment.
                mParams.phoneUri = phonePlaylistsUri == null ? null
                        : Uri.parse(phonePlaylistsUri + "/" + listQueryDto.getCollectionName() + "/members");
            } else {
                mParams.externalUri = Audio.Media.EXTERNAL_CONTENT_URI;
                mParams.phoneUri = storageDirectories.getContentUri(Audio.Media.class);
            }
            mParams.projection = MediaProjections.getAudioProjection();
            applySearchSelection(listQueryDto, mParams);

            String field = listQueryDto.getSorting().getField();
            if ("versionCreated".equals(field)) {
                mParams.sortOrder = Audio.Media.DATE_ADDED;
            } else if ("_id".equals(field)) {
                mParams.sortOrder = Audio.Media._ID;
            } else {
                mParams.sortOrder = Audio.Media.TITLE;
            }

            applySortOrder(listQueryDto, mParams);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.getQueryDensity()) {
            mParams.externalUri = Audio.Media.EXTERNAL_CONTENT_URI;
            mParams.phoneUri = storageDirectories.getContentUri(Audio.Media.class);
            mParams.projection = MediaProjections.getImageFileProjection();
            mParams.sortOrder = Audio.Media._ID;
            mParams.sortOrder = mParams.sortOrder + " " + "desc";
        }
    }

    /**
     * Queries the external URI as cursorA and the phone URI as cursorB, then walks both together
     * with CursorJoiner on the join column. Every row from either side ends up in an in-memory
     * MatrixCursor. If one query returns null, the other cursor is returned unmerged.
     */
    private Cursor mergeJoinedCursors(ContentResolver resolver, MediaQueryParams mParams) {
        Cursor cursorA = resolver.query(mParams.externalUri,
                mParams.projection,
                mParams.selection,
                mParams.selectionArgs,
                mParams.sortOrder);

        Cursor cursorB = resolver.query(mParams.phoneUri,
                mParams.projection,
                mParams.selection,
                mParams.selectionArgs,
                mParams.sortOrder);

        if (cursorA == null) {
            return cursorB;
        }

        if (cursorB == null) {
            return cursorA;
        }

        final String[] joinColumns = new String[] { mParams.joinColumn
        };
        // CursorJoiner needs both cursors ordered the same way on the join column. Both queries
        // share sortOrder for this reason.
        CursorJoiner joiner = new CursorJoiner(
                cursorA, joinColumns,
                cursorB, joinColumns);

        // Column names come from cursorA, while values are read by projection name. The projection
        // order must therefore match cursorA's column order.
        final MatrixCursor resultCursor = new MatrixCursor(cursorA.getColumnNames());
        // Each value is copied as a string whatever its stored type.
        int columns = mParams.projection.length;
        final String[] result = new String[columns];

        for (final CursorJoiner.Result joinerResult : joiner) {
            switch (joinerResult) {
                case BOTH:
                    // For a name present in both sources only cursorA's values are kept, so the
                    // pair collapses into one row.
                    for (int a = 0; a < columns; a++) {
                        result[a] = cursorA.getString(cursorA.getColumnIndex(mParams.projection[a]));
                    }
                    break;
                case LEFT:
                    // handle case where a row in cursorA is unique
                    for (int a = 0; a < columns; a++) {
                        result[a] = cursorA.getString(cursorA.getColumnIndex(mParams.projection[a]));
                    }
                    break;
                case RIGHT:
                    // handle case where a row in cursorB is unique
                    for (int b = 0; b < columns; b++) {
                        result[b] = cursorB.getString(cursorB.getColumnIndex(mParams.projection[b]));
                    }
                    break;
                default:
                    break;
            }
            resultCursor.addRow(result);
        }

        // Both provider cursors are closed here, so the caller owns only the MatrixCursor.
        cursorA.close();
        cursorB.close();
        return resultCursor;
    }

    /**
     * Appends the direction taken from the first comma-separated token of the DTO's sort type. A
     * sort type "desc,x" gives desc. For the _id field the column is used as is; other columns are
     * wrapped in upper(), so "title" with asc becomes "upper(title) asc". getSortField and
     * getSortType parse this exact format. A null or empty sortOrder is left unchanged.
     */
    private void applySortOrder(ListQueryDto listQueryDto,
            MediaQueryParams mParams) {
        String sortOrder = listQueryDto.getSorting().getSortType();
        String[] sortOrders = sortOrder.split(",");
        String type = sortOrders[0];

        if (mParams.sortOrder != null && !mParams.sortOrder.isEmpty()) {
            if (Audio.Media._ID.equals(listQueryDto.getSorting().getField())) {
                mParams.sortOrder = mParams.sortOrder + " " + type;
            } else {
                mParams.sortOrder = "upper(" + mParams.sortOrder + ") " + type;
            }

        }
    }

    /**
     * Sets the selection for song queries. A search DTO with a name matches the title, or the
     * title or album or artist, by substring depending on type. Otherwise a non-empty collection
     * name is matched against album or artist without wildcards. Other types keep whatever
     * selection is already set.
     */
    private void applySearchSelection(ListQueryDto qDto,
            MediaQueryParams globalFilterProvider) {
        if (qDto instanceof SearchQueryDto
                && ((SearchQueryDto) qDto).getQueryName() != null) {
            if ("SONG".equals(qDto.getTypeOfItem())) {
                globalFilterProvider.selection = Audio.Media.TITLE
                        + " LIKE ? ";
                globalFilterProvider.selectionArgs = new String[] { new StringBuilder("%").append(((SearchQueryDto) qDto)
                        .getQueryName())
                        .append("%").toString() };
            } else if ("SONG_WITH_SPECIFIC_ALBUM".equals(qDto
                    .getTypeOfItem())) {
                // The same wrapped query text is bound twice, once for each LIKE placeholder.
                globalFilterProvider.selection = Audio.Media.TITLE + " LIKE ? OR " + Audio.Media.ALBUM + " LIKE ? ";
                globalFilterProvider.selectionArgs = new String[] {
                        new StringBuilder("%").append(((SearchQueryDto) qDto)
                                .getQueryName()).append("%").toString(),
                        new StringBuilder("%").append(((SearchQueryDto) qDto)
                                .getQueryName()).append("%").toString(),
                };
            } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(qDto
                    .getTypeOfItem())) {
                globalFilterProvider.selection = Audio.Media.TITLE
                        + " LIKE ? OR " + Audio.Media.ARTIST + " LIKE ? ";
                globalFilterProvider.selectionArgs = new String[] {
                        new StringBuilder("%").append(((SearchQueryDto) qDto)
                                .getQueryName()).append("%").toString(),
                        new StringBuilder("%").append(((SearchQueryDto) qDto)
                                .getQueryName()).append("%").toString(),
                };
            }
        } else {
            String collectionName = qDto.getCollectionName();
            if (collectionName != null
                    && !collectionName.isEmpty()) {
                if ("SONG_WITH_SPECIFIC_ALBUM".equals(qDto.getTypeOfItem())) {
                    // Without % wildcards, LIKE compares the whole album name and ignores ASCII
                    // case in SQLite.
                    globalFilterProvider.selectionArgs = new String[] {
                            collectionName
                    };
                    globalFilterProvider.selection = Audio.Media.ALBUM
                            + " LIKE ?";
                } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(qDto
                        .getTypeOfItem())) {
                    globalFilterProvider.selection = Audio.Media.ARTIST
                            + " LIKE ?";
                    globalFilterProvider.selectionArgs = new String[] {
                            collectionName
                    };
                }
            }
        }
    }

    /**
     * The order of the type checks matters: MOVIE is tested before songs, and songs before
     * pictures, so a DTO matching several tests takes the first. An unknown type throws
     * ModelException. Null is returned when no URI could be resolved, for example an unknown
     * artist with no phone URI.
     */
    @Override
    public synchronized LatestItemsContainer queryLatestItems(Context context,
            ListQueryDto queryDto) throws ModelException {

        LatestItemsContainer queryCursors = null;
        MediaQueryParams mParams = new MediaQueryParams();

        if ("MOVIE".equals(queryDto.getTypeOfItem())) {
            applyMovieQuery(queryDto, mParams);
        } else if (mediaUriHelper.isSongQuery(queryDto)) {
            applyAudioQuery(queryDto, mParams);
        } else if (MediaProjections.isPictureItem(queryDto)) {
            applyImageQuery(queryDto, mParams);
        } else if ("ALBUMS".equals(queryDto.getTypeOfItem())
                || "ALBUM_WITH_SPECIFIC_ARTIST".equals(queryDto.getTypeOfItem())) {
            applyAlbumQuery(queryDto, mParams);
        } else if ("PLAYLISTS".equals(queryDto.getTypeOfItem())) {
            applyPlaylistQuery(queryDto, mParams);
        } else if ("ARTISTS".equals(queryDto.getTypeOfItem())) {
            applyArtistQuery(queryDto, mParams);
        } else if ("GENRES".equals(queryDto.getTypeOfItem())) {
            applyGenreQuery(queryDto, mParams);
        } else {
            throw new ModelException("wrong type of file in " + getClass()
                    .getCanonicalName());
        }

        if (mParams.phoneUri != null || mParams.externalUri != null) {
            queryCursors = queryCursors(context, mParams);
        }

        return queryCursors;
    }

    /**
     * Maps the current row to a DTO. It must be called with the same DTO that built the cursor, so
     * that projection and factory method match. A movie or song with an unmatched density falls
     * through to the later checks. Any exception is logged and null is returned, which is also the
     * result for an unhandled type.
     */
    @Override
    public DescriptionItem<?> createDescriptionItem(Cursor cursor, ListQueryDto queryDto, Context context,
            boolean addExif) {

        try {
            if (isMovieType(queryDto)) {
                if (ListQueryDto.QueryDensity.SLIM_QUERY == queryDto.getQueryDensity()) {
                    return itemFactory.createMovieItemIfVisible(cursor);
                } else if (ListQueryDto.QueryDensity.FULL_QUERY == queryDto.getQueryDensity()) {
                    return itemFactory.createVideoItem(cursor, storageDirectories);
                } else if (ListQueryDto.QueryDensity.ID_QUERY == queryDto.getQueryDensity()) {
                    return itemFactory.createMovieItem(cursor);
                }
            }
            if (mediaUriHelper.isSongQuery(queryDto)) {
                if (ListQueryDto.QueryDensity.SLIM_QUERY == queryDto.getQueryDensity()) {
                    return itemFactory.createSongItemIfVisible(cursor);
                } else if (ListQueryDto.QueryDensity.FULL_QUERY == queryDto.getQueryDensity()) {
                    return itemFactory.createAudioItem(cursor, context, storageDirectories,
                            mediaUriHelper);
                } else if (ListQueryDto.QueryDensity.ID_QUERY == queryDto.getQueryDensity()) {
                    return itemFactory.createSongItem(cursor);
                }
            }
            if (isPictureType(queryDto)) {
                if (ListQueryDto.QueryDensity.SLIM_QUERY == queryDto.getQueryDensity()) {
                    return itemFactory.createPictureItemIfVisible(cursor);
                } else if (ListQueryDto.QueryDensity.FULL_QUERY == queryDto.getQueryDensity()) {
                    return createPictureItem(cursor, queryDto, addExif);
                } else if (ListQueryDto.QueryDensity.ID_QUERY == queryDto.getQueryDensity()) {
                    return itemFactory.createPictureItem(cursor);
                }
            } else if ("ALBUMS".equals(queryDto.getTypeOfItem())
                    || "ALBUM_WITH_SPECIFIC_ARTIST".equals(queryDto.getTypeOfItem())) {
                return itemFactory.createAlbumItem(cursor, context, storageDirectories,
                        mediaUriHelper);
            }

            if ("PLAYLISTS".equals(queryDto.getTypeOfItem())) {
                return itemFactory.createPlaylistItem(cursor, context, mediaUriHelper);
            } else if ("GENRES".equals(queryDto.getTypeOfItem())) {
                return itemFactory.createGenreItem(cursor, context, mediaUriHelper);
            } else if ("ARTISTS".equals(queryDto.getTypeOfItem())) {
                return itemFactory.createArtistItem(cursor, context, mediaUriHelper);
            }

        } catch (SecurityException | IllegalArgumentException |
                NoSuchMethodException | NoSuchFieldException | IllegalAccessException |
                InvocationTargetException | IOException | ClassNotFoundException exception) {
            logger.error(TAG, "ERROR in createSingleDescriptionItem():", exception);
        } catch (Exception ex) {
            logger.error(TAG, "Unknown exception in createSingleDescriptionItem()", ex);
        }
        return null;
    }

    /**
     * Uses the same dispatch as queryLatestItems but returns one merged cursor from queryMerged.
     * Null is returned when neither URI was set.
     */
    @Override
    public synchronized Cursor queryCursor(Context context,
            ListQueryDto queryDto) throws ModelException {
        Cursor queryCursor = null;
        MediaQueryParams mParams = new MediaQueryParams();

        if ("MOVIE".equals(queryDto.getTypeOfItem())) {
            applyMovieQuery(queryDto, mParams);
        } else if (mediaUriHelper.isSongQuery(queryDto)) {
            applyAudioQuery(queryDto, mParams);
        } else if (MediaProjections.isPictureItem(queryDto)) {
            applyImageQuery(queryDto, mParams);
        } else if ("ALBUMS".equals(queryDto.getTypeOfItem())
                || "ALBUM_WITH_SPECIFIC_ARTIST".equals(queryDto.getTypeOfItem())) {
            applyAlbumQuery(queryDto, mParams);
        } else if ("PLAYLISTS".equals(queryDto.getTypeOfItem())) {
            applyPlaylistQuery(queryDto, mParams);
        } else if ("ARTISTS".equals(queryDto.getTypeOfItem())) {
            applyArtistQuery(queryDto, mParams);
        } else if ("GENRES".equals(queryDto.getTypeOfItem())) {
            applyGenreQuery(queryDto, mParams);
        } else {
            throw new ModelException("wrong type of file in " + getClass()
                    .getCanonicalName());
        }

        if (mParams.phoneUri != null || mParams.externalUri != null) {
            queryCursor = queryMerged(context, mParams);
        }

        return queryCursor;
    }

    /**
     * Classifies a row for the latest-media loader, checking in this order. An id in lastLiveIds
     * gives CONTAINED_IN_LAST_ID_ARRAY. An id at or below lastSessionOldestId gives
     * OLDER_THAN_LAST_SESSION_OLDEST. A date added before appLiveSessionTimestamp gives
     * OLDER_THAN_APP_LIVE_SESSION. Then a pending-store hit by path gives ALREAY_IN_PENDING_DB.
     * Otherwise the result is UNKNOWN, as it is when the cursor has no _id column.
     */
    public LatestMediaLoader.ItemPendingState getPendingState(Cursor cursor, List<Long> lastLiveIds,
            long lastSessionOldestId, long appLiveSessionTimestamp) {
        LatestMediaLoader.ItemPendingState pendingState = LatestMediaLoader.ItemPendingState.UNKNOWN;

        int idColumnIndex = cursor.getColumnIndex(BaseColumns._ID);
        if (idColumnIndex >= 0) {
            long itemId = cursor.getLong(idColumnIndex);
            // The id is boxed so that contains compares it against the list's Long elements.
            boolean hasItemIdInArray = lastLiveIds.contains(Long.valueOf(itemId));
            if (!hasItemIdInArray) {
                if (itemId <= lastSessionOldestId) {
                    pendingState = LatestMediaLoader.ItemPendingState.OLDER_THAN_LAST_SESSION_OLDEST;
                    logger.debug(TAG, "meet last sessions oldest id, return true");
                    return pendingState;
                } else {
                    int dateAddedColIndex = cursor.getColumnIndex(Audio.AudioColumns.DATE_ADDED);
                    if (dateAddedColIndex >= 0) {
                        // MediaStore stores date added in seconds, so it is scaled to milliseconds
                        // to compare with the timestamp. A value of 1000 becomes 1000000.
                        long dateAdded = cursor.getLong(dateAddedColIndex) * 1000;
                        if (dateAdded < appLiveSessionTimestamp) {
                            logger.debug(TAG, "dateAdded: %d, appLiveSessionTimestamp: %d",
                                    dateAdded, appLiveSessionTimestamp);
                            pendingState = LatestMediaLoader.ItemPendingState.OLDER_THAN_APP_LIVE_SESSION;
                            return pendingState;
                        }
                    }
                }
            } else {
                pendingState = LatestMediaLoader.ItemPendingState.CONTAINED_IN_LAST_ID_ARRAY;
                return pendingState;
            }

            // A PictureDescriptionItem is used whatever the media type, and only its local path is
            // set before the store lookup.
            DescriptionItem<ImageLinkItem> item = new PictureDescriptionItem();
            item.setLocalFilePath(pathResolver.getPathFromCursor(cursor));
            if (pendingItemStore.contains(item)) {
                pendingState = LatestMediaLoader.ItemPendingState.ALREAY_IN_PENDING_DB;
            }
        }
        return pendingState;
    }

    /**
     * Builds an empty DTO of the class matching the media type, sets its path from the row and
     * asks the pending store. An unlisted type or a row without a path returns false without
     * touching the store.
     */
    public boolean isPendingItem(Cursor cursor, LatestMediaLoader.MediaType type) {
        DescriptionItem<?> item = null;

        if (LatestMediaLoader.MediaType.PICTURE == type) {
            item = new PictureDescriptionItem();
        } else if (LatestMediaLoader.MediaType.AUDIO == type) {
            item = new SongDescriptionItem();
        } else if (LatestMediaLoader.MediaType.VIDEO == type) {
            item = new MovieDescriptionItem();
        } else {
            return false;
        }
        String localFilePath = pathResolver.getPathFromCursor(cursor);
        if (localFilePath != null) {
            item.setLocalFilePath(localFilePath);
            return pendingItemStore.contains(item);
        }
        return false;
    }

}
