/*
 * Turns rows of Android MediaStore cursors into description items for local media views: videos,
 * pictures, songs, documents, plain files, and album, artist, genre and playlist groups. Each
 * create method reads columns by name from the caller's cursor at its current row. When a column
 * is absent from the projection, the private readers log an error and return -1 or null instead of
 * failing. Group items run extra ContentResolver queries to count their members, often merging the
 * external volume with an optional second URI. Local paths and item URIs come from the injected
 * MediaStoreHelper, thumbnails from LocalThumbnailsFactory and screenshot tagging from
 * ScreenshotsIdentifier; no method moves the caller's cursor.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import app.gamma.GammaItem;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LocalDescriptionFactory {

    private final Logger logger;
    private final GammaItem gammaItem;
    /**
     * Used only by createImageItem, and only when thumbnails are requested.
     */
    private final LocalThumbnailsFactory thumbnailProvider;
    private MediaStoreHelper localPathResolver;
    /**
     * Consulted only for non-scoped-storage documents whose MIME_TYPE column is null.
     */
    private final MimeTypeHelper mimeTypeMapper;
    /**
     * Tags picture items from their local path; called by createPictureItem, createImageItem and
     * createPictureItemIfVisible.
     */
    private final ScreenshotsIdentifier screenshotsAlbumHelper;

    public LocalDescriptionFactory(Logger logger, GammaItem gammaItem, LocalThumbnailsFactory thumbnailProvider, ScreenshotsIdentifier screenshotsAlbumHelper, MediaStoreHelper localPathResolver, MimeTypeHelper mimeTypeMapper) {
        this.logger = logger;
        this.gammaItem = gammaItem;
        this.thumbnailProvider = thumbnailProvider;
        this.localPathResolver = localPathResolver;
        this.mimeTypeMapper = mimeTypeMapper;
        this.screenshotsAlbumHelper = screenshotsAlbumHelper;
    }

    /**
     * Returns null, after an error log, when DISPLAY_NAME is not in the projection.
     */
    private String getDisplayName(Cursor cursor) {
        String name = null;
        int col = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
        name = getStringColumn(cursor, col);
        return name;
    }

    /**
     * getColumnIndex yields -1 for a missing column, and this then returns -1L, so callers such as
     * createDocumentItemFromFile must treat -1 as absent rather than as a stored value.
     */
    private long getLongColumn(final Cursor cursor, final int column) {
        if (column < 0) {
            logger.error("d", "Either cursor is null or column is missing from projection");
            return -1L;
        }
        return cursor.getLong(column);
    }

    private String getStringColumn(Cursor cursor, int column) {
        if (column < 0) {
            logger.error("d", "Either cursor is null or column is missing from projection");
            return null;
        }
        return cursor.getString(column);
    }

    /**
     * A missing MIME type becomes "?". A missing size gives a content type of length 0 and leaves
     * the item's own size unset. SIZE is read as text and parsed, so a non-numeric value throws
     * NumberFormatException.
     */
    private void setContentTypeAndSize(Cursor cursor, DescriptionItem<?> item) {
        int col = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
        String size = getStringColumn(cursor, col);
        col = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
        String mimeType = getStringColumn(cursor, col);
        if (mimeType == null) {
            mimeType = "?";
        }
        if (size != null) {
            item.setContentType(new ContentType(mimeType, Long.parseLong(size)));
            item.setSize(Long.parseLong(size));
        } else {
            item.setContentType(new ContentType(mimeType, 0));
        }
    }

    /**
     * Unlike the guarded readers, _ID is read without an index check, so it must be in the
     * projection. The id is appended to the given base URI; for id 42 the idPathFile is the base
     * URI followed by "/42".
     */
    private void setIdAndFilePath(Cursor cursor, DescriptionItem<?> item, Uri uri) {
        int col = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
        long id = cursor.getLong(col);
        item.setId(id);
        item.setIdPathFile(ContentUris.withAppendedId(uri, id).toString());
    }

    /**
     * Fills only id, local path and content type. The id stays -1, with a warning, when _ID is
     * absent.
     */
    public DescriptionItem<?> createMovieItem(Cursor cursor) {

        DescriptionItem<VideoLinkItem> item = new MovieDescriptionItem();
        long id = -1;
        int idCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
        if (idCol >= 0) {
            id = cursor.getLong(idCol);
        } else {
            logger.warn("d", "no movie id column!");
        }
        item.setId(id);
        item.setLocalFilePath(localPathResolver.getPathFromCursor(cursor));
        setContentTypeAndSize(cursor, item);
        return item;
    }

    /**
     * Like createMovieItem, but it also tags the picture through the screenshots identifier. The
     * tag uses the path read back from the item, so setLocalFilePath must run before identify.
     */
    public DescriptionItem<?> createPictureItem(Cursor cursor) {
        PictureDescriptionItem pictureItem = new PictureDescriptionItem();
        long id = -1;
        int idCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
        if (idCol >= 0) {
            id = cursor.getLong(idCol);
        } else {
            logger.warn("d", "no image id column!");
        }
        pictureItem.setId(id);
        setContentTypeAndSize(cursor, pictureItem);
        pictureItem.setLocalFilePath(localPathResolver.getPathFromCursor(cursor));
        screenshotsAlbumHelper.identify(pictureItem.getLocalFilePath(), pictureItem);
        return pictureItem;
    }

    /**
     * Fills only id and content type; no path or name is resolved for the song.
     */
    public DescriptionItem<?> createSongItem(Cursor cursor) {
        DescriptionItem<AudioLinkItem> item = new SongDescriptionItem();
        long id = -1;
        int idCol = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
        if (idCol >= 0) {
            id = cursor.getLong(idCol);
        } else {
            logger.warn("d", "no song id column!");
        }
        item.setId(id);
        setContentTypeAndSize(cursor, item);
        return item;
    }

    /**
     * Builds an album group. Its UID is the album _ID as text, and its idPathFile is that id
     * appended to the external albums URI. NUMBER_OF_SONGS only gates the counting step: the count
     * is recomputed by querying songs whose ALBUM equals this row's album name.
     */
    public DescriptionItem<?> createAlbumItem(
            Cursor cursor, Context activityContext, StorageDirectories storageDirectories, MediaUriHelper mediaUriHelper) {
        int albumCol = cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM);
        int numberOfSongs = cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS);
        int idColumn = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
        SongGroupsDescriptionItem songGroupsDescriptionItem = new SongGroupsDescriptionItem("ALBUMS");
        if (idColumn >= 0) {
            String newUID = cursor.getString(idColumn);
            Long id = cursor.getLong(idColumn);
            Uri itemUri = ContentUris.withAppendedId(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, id);
            songGroupsDescriptionItem.setIdPathFile(itemUri.toString());
            songGroupsDescriptionItem.setGroupUID(newUID);
        }
        int albumArtColumn = cursor.getColumnIndex((MediaStore.Audio.AlbumColumns.ALBUM_ART));
        if (albumArtColumn >= 0) {
            String artPath = cursor.getString(albumArtColumn);
            songGroupsDescriptionItem.setAlbumArtPath(artPath);
        }
        if (numberOfSongs >= 0) {
            // Inside this branch the ALBUM column is read without its own index check, so a
            // projection that has NUMBER_OF_SONGS must also include ALBUM.
            String whereClause = MediaStore.Audio.Media.ALBUM + " =?";
            String album = cursor.getString(albumCol);
            final String[] STAR = new String[] {MediaStore.Audio.Media.ALBUM};
            String[] args = new String[] {album};
            Cursor externalCursor = activityContext.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, STAR, whereClause,
                    args, null);
            // The second query runs only when the storage directories supply an audio content URI.
            // Otherwise a null entry goes into the MergeCursor, which skips null cursors, so the
            // count then covers the external volume alone.
            Cursor storageCursor = storageDirectories.getContentUri(MediaStore.Audio.Media.class) != null
                    ? activityContext.getContentResolver().query(storageDirectories.getContentUri(MediaStore.Audio.Media.class), STAR, whereClause, args, null)
                    : null;
            Cursor songsCursor = new MergeCursor(new Cursor[] {externalCursor, storageCursor});
            try {
                int count = 0;
                // The count is the number of merged rows: 5 matches on the external volume and 2
                // under the storage URI give 7 elements.
                count = songsCursor.getCount();
                songGroupsDescriptionItem.setNumberOfElements(count);
            } finally {
                // Closing the merged cursor through the helper releases both underlying query
                // cursors, even when counting throws.
                mediaUriHelper.closeCursor(songsCursor);
            }
        }
        if (albumCol >= 0) {
            String collectionName = cursor.getString(albumCol);
            songGroupsDescriptionItem.setCollectionName(collectionName);
        }
        return songGroupsDescriptionItem;
    }

    /**
     * Builds an artist group. Its element count is the number of distinct album names found for
     * the artist across the external artist-albums URI and an optional helper URI.
     */
    public DescriptionItem<?> createArtistItem(Cursor cursor, Context activityContext, MediaUriHelper mediaUriHelper) {
        SongGroupsDescriptionItem songGroupsDescriptionItem = new SongGroupsDescriptionItem("ARTISTS");

        // A set, so an album listed by both sources counts once, and rows with a null album name
        // collapse into a single null entry.
        Set<String> albumData = new HashSet<String>();
        int idColumn = cursor.getColumnIndex(MediaStore.Audio.Artists._ID);
        int artistColumn = cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.ARTIST);

        if (idColumn >= 0) {
            Long id = cursor.getLong(idColumn);
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, id);
            songGroupsDescriptionItem.setIdPathFile(uri.toString());

            long artistId = cursor.getLong(idColumn);
            final String[] ccProjection = new String[] {
                    MediaStore.Audio.Albums._ID, MediaStore.Audio.Artists.Albums.ALBUM
            };
            Cursor albumsCursor = null;

            Cursor c1 = activityContext.getContentResolver().query(
                    Uri.parse(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI + "/" + artistId
                            + "/albums"), ccProjection, null, null, null);
            // The second source is queried only when the helper returns a URI for this artist;
            // otherwise the merge holds the first cursor alone.
            Cursor c2 = mediaUriHelper.getArtistAlbumsUri(artistId) != null
                    ? activityContext.getContentResolver().query(mediaUriHelper.getArtistAlbumsUri(artistId), ccProjection, null, null, null)
                    : null;
            albumsCursor = new MergeCursor(new Cursor[] {c1, c2});
            try {
                albumsCursor.moveToFirst();
                // The getCount check stops an empty merge from being read. Advancing before the
                // add does not change which name is stored. Example: names A and B from the first
                // source plus B from the second give 2 elements.
                while (albumsCursor.getCount() > 0 && !albumsCursor.isAfterLast()) {
                    int columnIndex = albumsCursor.getColumnIndex(MediaStore.Audio.Artists.Albums.ALBUM);
                    String album = getStringColumn(albumsCursor, columnIndex);
                    albumsCursor.moveToNext();
                    albumData.add(album);
                }
            } finally {
                mediaUriHelper.closeCursor(albumsCursor);
            }
            songGroupsDescriptionItem.setNumberOfElements(albumData.size());
            // The UID is the same _ID read again and rendered as a decimal string.
            Long newid = cursor.getLong(idColumn);
            String newUID = String.valueOf(newid);
            songGroupsDescriptionItem.setGroupUID(newUID);
        }
        if (artistColumn >= 0) {
            String collectionName = cursor.getString(artistColumn);
            songGroupsDescriptionItem.setCollectionName(collectionName);
        }
        return songGroupsDescriptionItem;
    }

    /**
     * Builds a genre group. The name is always set, possibly to null. The member count and UID are
     * set only when _ID is present.
     */
    public DescriptionItem<?> createGenreItem(Cursor cursor, Context activityContext, MediaUriHelper mediaUriHelper) {
        SongGroupsDescriptionItem songGroupsDescriptionItem = new SongGroupsDescriptionItem("GENRES");
        int idColumn = cursor.getColumnIndex(MediaStore.Audio.Genres._ID);
        int nameColumn = cursor.getColumnIndex(MediaStore.Audio.Genres.NAME);
        String name = getStringColumn(cursor, nameColumn);
        songGroupsDescriptionItem.setCollectionName(name);

        int numberSongs = 0;
        if (idColumn >= 0) {
            int id1 = 0;
            String genreName = getStringColumn(cursor, nameColumn);

            long id = cursor.getLong(idColumn);

            Cursor c1 = null;
            // Rows whose id equals -2 skip the per-id member queries, but the "Other" name check
            // below still runs for them.
            if (-2L != id) {
                try {
                    // Counts the members on the external volume first. When the helper offers a
                    // second members URI, c1 is closed and reused for that query, and its count is
                    // added; for example, 4 external members plus 3 others give 7.
                    c1 = activityContext.getContentResolver().query(
                            mediaUriHelper.getExternalGenreMembersUri(String.valueOf(id)),
                            null, null, null, null);
                    if (c1 != null) {
                        numberSongs = c1.getCount() + id1;
                    }
                    if (mediaUriHelper.getGenreMembersUri(String.valueOf(id)) != null) {
                        mediaUriHelper.closeCursor(c1);
                        c1 = activityContext.getContentResolver().query(
                                mediaUriHelper.getGenreMembersUri(String.valueOf(id)),
                                null, null, null, null);
                        if (c1 != null) {
                            numberSongs += c1.getCount();
                        }
                    }
                } finally {
                    mediaUriHelper.closeCursor(c1);
                }
            }
            try {
                // The "Other" genre also counts the members of every valid genre id
                if ("Other".equals(genreName)) {
                    Long[] validGenres = mediaUriHelper.getValidGenreIds(activityContext);
                    for (Long genreId : validGenres) {
                        // c1 is closed before each reassignment, so only the latest cursor stays
                        // open; the finally block closes the last one.
                        mediaUriHelper.closeCursor(c1);
                        c1 = activityContext
                                .getContentResolver()
                                .query(mediaUriHelper.getExternalGenreMembersUri(String.valueOf(genreId)), null,
                                        null, null, null);
                        if (c1 != null) {
                            numberSongs+=c1.getCount();
                        }
                    }
                }
            } finally {
                mediaUriHelper.closeCursor(c1);
            }
            songGroupsDescriptionItem.setNumberOfElements(numberSongs);
            // The UID comes from the _ID column as text, the same id used to build the member
            // URIs.
            String newUID = getStringColumn(cursor, idColumn);
            songGroupsDescriptionItem.setGroupUID(newUID);
        }
        return songGroupsDescriptionItem;
    }

    /**
     * Builds a video item with title, file name, path, item URI, creation date and content type.
     * The title falls back to DISPLAY_NAME when TITLE is null or absent.
     */
    public DescriptionItem createVideoItem(
            Cursor cursor, StorageDirectories storageDirectories) {
        MovieDescriptionItem item = new MovieDescriptionItem();
        String displayName;
        String title;
        long imageId = -1;
        int idIdx = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
        int titleIdx = cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE);
        if (idIdx >= 0) {
            imageId = cursor.getLong(idIdx);
        }
        displayName = getDisplayName(cursor);
        title = getStringColumn(cursor, titleIdx);
        if (title != null) {
            item.setTitle(title);
        } else {
            item.setTitle(displayName);
        }
        item.setLocalFilePath(localPathResolver.getPathFromCursor(cursor));
        if (idIdx >= 0) {
            String fullPath = null;
            // The resolver builds the item URI from the external video URI and the
            // storage-directory video URI. When it returns null, idPathFile stays unset.
            Uri uri = buildMediaUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, storageDirectories.getContentUri(MediaStore.Video.Media.class), imageId);
            if (uri != null) {
                fullPath = uri.toString();
            }
            if (fullPath != null) {
                item.setIdPathFile(fullPath);
            }
        }
        item.setFileName(displayName);
        item.setCreationDate(getLastModifiedDate(cursor));
        setContentTypeAndSize(cursor, item);
        return item;
    }

    /**
     * Builds a picture item with orientation, id, path, item URI, title, file name, date, content
     * type and screenshot tag. It adds a thumbnail only when doThumnails is true.
     */
    public DescriptionItem<?> createImageItem(Cursor cursor, boolean doThumnails, StorageDirectories storageDirectories) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException {
        PictureDescriptionItem pictureItem = new PictureDescriptionItem();
        long imageId = -1;
        String title;
        int titleIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.TITLE);
        int orientationIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
        int idIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
        // Orientation defaults to "0" and is replaced only by a non-empty ORIENTATION value. The
        // raw value, possibly null, is what the thumbnail builder receives.
        pictureItem.setOrientation("0");
        String orientation = getStringColumn(cursor, orientationIdx);
        if (!TextUtils.isEmpty(orientation)) {
            pictureItem.setOrientation(orientation);
        }
        if (idIdx >= 0) {
            imageId = cursor.getLong(idIdx);
        } else {
            logger.warn("d", "no image id column!");
        }
        pictureItem.setId(imageId);
        pictureItem.setLocalFilePath(localPathResolver.getPathFromCursor(cursor));
        // uri stays null when _ID is absent or when the resolver returns null, and that null is
        // then passed to the thumbnail builder.
        Uri uri = null;
        if (idIdx >= 0) {
            String fullPath = null;
            uri = buildMediaUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, storageDirectories.getContentUri(MediaStore.Images.Media.class), imageId);
            if (uri != null) {
                fullPath = uri.toString();
            }
            if (fullPath != null) {
                pictureItem.setIdPathFile(fullPath);
            }
        }
        title = getStringColumn(cursor, titleIdx);
        if (title != null) {
            pictureItem.setTitle(title);
        } else {
            pictureItem.setTitle(getDisplayName(cursor));
        }
        pictureItem.setFileName(getDisplayName(cursor));
        pictureItem.setCreationDate(getLastModifiedDate(cursor));
        setContentTypeAndSize(cursor, pictureItem);
        // The path is resolved from the cursor again rather than read from the item; both reads
        // use the same row.
        screenshotsAlbumHelper.identify(localPathResolver.getPathFromCursor(cursor), pictureItem);
        if (doThumnails) {
            Bitmap bitmap = thumbnailProvider.createThumbnail(uri, imageId, true, orientation, null);
            // A null bitmap leaves the item without a thumbnail.
            if (bitmap != null) {
                pictureItem.setThumbNailBitmap(bitmap);
            }
        }
        return pictureItem;
    }

    /**
     * Builds a playlist group: UID from _ID, member count from a members query, creation date from
     * DATE_ADDED and name from NAME.
     */
    public DescriptionItem<?> createPlaylistItem(Cursor cursor, Context activityContext, MediaUriHelper mediaUriHelper) {
        SongGroupsDescriptionItem songGroupsDescriptionItem = new SongGroupsDescriptionItem("PLAYLISTS");

        int dateAddedColun = cursor.getColumnIndex(MediaStore.Audio.PlaylistsColumns.DATE_ADDED);
        int nameColumn = cursor.getColumnIndex(MediaStore.Audio.PlaylistsColumns.NAME);
        int idColumn = cursor.getColumnIndex(MediaStore.Audio.Playlists._ID);
        int numberOfElements = 0;
        String uriString = null;
        Uri uri = null;
        Cursor membersCursor = null;

        if (idColumn >= 0) {
            // The helper supplies the members URI for this playlist id. Only ARTIST is projected,
            // because only the row count is used.
            uri = mediaUriHelper.getPlaylistMembersUri(cursor.getString(idColumn));
            membersCursor = activityContext.getContentResolver().query(
                    uri, new String[] {
                            MediaStore.Audio.AudioColumns.ARTIST
                    }, null, null, null);
            String newUID = cursor.getString(idColumn);
            songGroupsDescriptionItem.setGroupUID(newUID);
        }
        try {
            // Count and idPathFile are set only when the members URI was built and the query
            // returned a cursor. The finally block closes membersCursor even when it was never opened.
            if (uri != null && membersCursor != null) {
                numberOfElements = membersCursor.getCount();
                uriString = uri.toString();
                songGroupsDescriptionItem.setNumberOfElements(numberOfElements);
                songGroupsDescriptionItem.setIdPathFile(uriString);
            }
            if (dateAddedColun >= 0) {
                // DATE_ADDED is stored in seconds; for example, 90 becomes 90000 ms.
                Date date = new Date(TimeUnit.SECONDS.toMillis(cursor.getLong(dateAddedColun)));
                songGroupsDescriptionItem.setCreationDate(date);
            }
            if (nameColumn >= 0) {
                String collectionName = cursor.getString(nameColumn);
                songGroupsDescriptionItem.setCollectionName(collectionName);
            }
        } finally {
            mediaUriHelper.closeCursor(membersCursor);
        }
        return songGroupsDescriptionItem;
    }

    /**
     * Builds a song item from title, artist, duration, path, display name, extension, date, item
     * URI, album art and content type.
     */
    public DescriptionItem<?> createAudioItem(Cursor cursor, Context activityContext, StorageDirectories storageDirectories, MediaUriHelper mediaUriHelper) {
        SongDescriptionItem songDescriptionItem = new SongDescriptionItem();
        int artistColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);
        int titleColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
        int timeColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
        int albumIdColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID);

        String title = getStringColumn(cursor, titleColumn);
        songDescriptionItem.setTitle(title);
        String artist = getStringColumn(cursor, artistColumn);
        songDescriptionItem.setAuthor(artist);
        // DURATION is kept as the raw column text, or null when the column is absent.
        String lenghtTime = getStringColumn(cursor, timeColumn);
        songDescriptionItem.setLenghtTime(lenghtTime);
        songDescriptionItem.setLocalFilePath(localPathResolver.getPathFromCursor(cursor));
        String name = getDisplayName(cursor);
        songDescriptionItem.setFileName(name);
        // The extension comes from the display name just set, not from the local path.
        songDescriptionItem.setExtension(Path.retrieveExtension(songDescriptionItem.getFileName()));
        songDescriptionItem.setCreationDate(getLastModifiedDate(cursor));

        int idColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
        if (idColumn >= 0) {
            // The audio id is read as an int, while the other builders read ids as long.
            int audioId = cursor.getInt(idColumn);
            String audioIdPath = null;
            Uri uri = buildMediaUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, storageDirectories.getContentUri(MediaStore.Audio.Media.class), audioId);
            if (uri != null) {
                audioIdPath = uri.toString();
            }
            if (audioIdPath != null) {
                songDescriptionItem.setIdPathFile(audioIdPath);
                if (albumIdColumn >= 0) {
                    String albumId = cursor.getString(albumIdColumn);
                    if (albumId != null) {
                        // Album art is looked up only when both an item URI and an album id exist.
                        // The flag tells the helper whether the built URI string contains the
                        // external audio content URI.
                        String albumArt = mediaUriHelper.getAlbumArt(activityContext,
                                audioIdPath.contains(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()),
                                albumId);
                        songDescriptionItem.setAlbumArtPath(albumArt);
                    }
                }
            }
        }
        setContentTypeAndSize(cursor, songDescriptionItem);
        return songDescriptionItem;
    }

    /**
     * Returns null for rows whose resolved path is an existing directory, so callers must handle
     * null. Otherwise only path, name and content type are filled.
     */
    public DescriptionItem<?> createMovieItemIfVisible(Cursor cursor) {
        MovieDescriptionItem item = new MovieDescriptionItem();
        if (isDirectory(localPathResolver.getPathFromCursor(cursor))) {
            return null;
        }
        item.setLocalFilePath(localPathResolver.getPathFromCursor(cursor));
        item.setFileName(getDisplayName(cursor));
        setContentTypeAndSize(cursor, item);
        return item;
    }

    /**
     * Same as createMovieItemIfVisible, plus the screenshot tag taken from the resolved path.
     */
    public DescriptionItem<?> createPictureItemIfVisible(Cursor cursor) {
        PictureDescriptionItem item = new PictureDescriptionItem();
        if (isDirectory(localPathResolver.getPathFromCursor(cursor))) {
            return null;
        }
        item.setLocalFilePath(localPathResolver.getPathFromCursor(cursor));
        item.setFileName(getDisplayName(cursor));
        setContentTypeAndSize(cursor, item);
        screenshotsAlbumHelper.identify(localPathResolver.getPathFromCursor(cursor), item);
        return item;
    }

    public DescriptionItem<?> createSongItemIfVisible(Cursor cursor) {
        // The directory check runs before the item is allocated; otherwise this matches
        // createMovieItemIfVisible.
        if (isDirectory(localPathResolver.getPathFromCursor(cursor))) {
            return null;
        }
        DescriptionItem<AudioLinkItem> item = new SongDescriptionItem();
        item.setLocalFilePath(localPathResolver.getPathFromCursor(cursor));
        item.setFileName(getDisplayName(cursor));
        setContentTypeAndSize(cursor, item);
        return item;
    }

    @SuppressLint("NewApi")
    public Uri buildMediaUri(Uri defaultUri, Uri storageDirUri, long imageId) {
        return localPathResolver.buildFileUri(defaultUri, storageDirUri, imageId, true);
    }

    /**
     * Builds a document item with path, size, id and idPathFile. SIZE and _ID are read without
     * index checks, so both must be in the projection.
     */
    public DocumentDescriptionItem createDocumentItem(Cursor cursor, Uri uri) {
        DocumentDescriptionItem item = new DocumentDescriptionItem();
        String filePath = localPathResolver.getPathFromCursor(cursor);
        item.setLocalFilePath(filePath);
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
        item.setSize(size);
        setIdAndFilePath(cursor, item, uri);
        return item;
    }

    /**
     * Reads the modification date, falling back to the date added; the stored values are in seconds.
     */
    protected Date getLastModifiedDate(Cursor cursor) {
        // Example: a DATE_MODIFIED of "90" gives a Date 90000 ms after the epoch. When both
        // columns are null or absent, the epoch itself is used, and a non-numeric value throws
        // NumberFormatException.
        Date date;
        int col = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
        String d = getStringColumn(cursor, col);
        if (d == null) {
            col = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
            d = getStringColumn(cursor, col);
        }
        logger.debug("d", "getLastModifiedDate(), value: %s: ", d);
        if (d == null) {
            date = new java.util.Date(0);
        } else {
            long seconds = Long.parseLong(d) * 1000;
            date = new java.util.Date(seconds);
        }
        return date;
    }

    /**
     * Builds a plain file item. Under scoped storage the path comes from relative_path; when that
     * column is empty or absent, it is built from the caller's URI path and the display name.
     * Otherwise the path is the _data column.
     */
    public DescriptionItem<?> createFileItem(Cursor cursor, Uri uri) {
        DescriptionItem<?> item = new DescriptionItem<>();
        if (MediaStoreHelper.isScopedStorage()) {
            if (TextUtils.isEmpty(getStringColumn(cursor, cursor.getColumnIndex("relative_path")))) {
                // No separator is inserted between the parts: encoded path "a/" and name "b.txt"
                // give "/a/b.txt".
                String filePath = "/" +
                        uri.getEncodedPath() + getDisplayName(cursor);
                item.setLocalFilePath(filePath);
            } else {
                item.setLocalFilePath(localPathResolver.getRelativePathFromCursor(cursor));
            }
        } else {
            item.setLocalFilePath(getStringColumn(cursor, cursor.getColumnIndex("_data")));
        }

        // A zero DATE_MODIFIED falls back to DATE_ADDED, and the seconds are scaled by 1000, so 90
        // becomes 90000 ms. These date columns and SIZE are read without index checks and must be
        // in the projection.
        long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
        if (date == 0) {
            date = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));
        }
        item.setCreationDate(new Date(date * 1000));
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
        // The MIME type may be null here; unlike setContentTypeAndSize, no "?" placeholder is
        // substituted.
        item.setContentType(new ContentType(getStringColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)), size));
        item.setSize(size);
        item.setFileName(getDisplayName(cursor));
        item.setTitle(getStringColumn(cursor, cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)));
        return item;
    }

    /**
     * Builds a document item. Under scoped storage the name, path, id and title come from the
     * cursor. Otherwise they come from the _data file path, and a null MIME type is filled in from
     * the extension or the file name.
     */
    public DescriptionItem<?> createDocumentItemFromFile(Cursor cursor, Uri uri) {
        DocumentDescriptionItem item = new DocumentDescriptionItem();
        String mimeString = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
        if (MediaStoreHelper.isScopedStorage()) {
            item.setFileName(getDisplayName(cursor));
            String filePath = localPathResolver.getRelativePathFromCursor(cursor);
            item.setLocalFilePath(filePath);
            setIdAndFilePath(cursor, item, uri);
            item.setTitle(getStringColumn(cursor, cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)));
            item.setExtension(Path.retrieveExtension(filePath));
        } else {
            String filePath = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            // new File throws NullPointerException for a null path, so _data must hold a value in
            // this branch.
            File curFile = new File(filePath);
            item.setFileName(curFile.getName());
            item.setIdPathFile(curFile.getAbsolutePath());
            item.setLocalFilePath(curFile.getAbsolutePath());
            String title = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
            if (null == title) {
                title = curFile.getName();
            }
            item.setTitle(title);
            item.setExtension(Path.retrieveExtension(curFile.getAbsolutePath()));
            // Fallback order is the MIME_TYPE column, then the mapper for the extension, then the
            // lower-cased name. When the mapper has no answer, "Notes.TXT" becomes text/plain and
            // "index.HTM" becomes text/html; any other name leaves the type null.
            if (mimeString == null) {
                String extension = item.getExtension();
                mimeString = mimeTypeMapper.getMimeTypeForExtension(extension);
                if (mimeString == null) {
                    String lowerFilename = curFile.getName().toLowerCase();
                    if (lowerFilename.endsWith(".txt")) {
                        mimeString = "text/plain";
                    } else if (lowerFilename.endsWith(".html") || lowerFilename.endsWith(".htm")) {
                        mimeString = "text/html";
                    }
                }
            }
        }
        // A missing SIZE column gives -1, which is stored both in the content type and as the item
        // size.
        long size = getLongColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
        item.setContentType(new ContentType(mimeString, size));
        item.setSize(size);
        long mDateModified = getLongColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
        // Here -1 marks a missing DATE_MODIFIED column, not a zero value. If DATE_ADDED is also
        // missing, -1 seconds becomes -1000 ms.
        if (-1L == mDateModified) {
            mDateModified = getLongColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
        }
        item.setCreationDate(new Date(TimeUnit.MILLISECONDS.convert(mDateModified, TimeUnit.SECONDS)));
        return item;
    }

    boolean isDirectory(final String filePath) {
        // A null or empty path returns false, so rows without a resolvable path count as visible.
        // Otherwise the result is true only for an existing directory.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File f = new File(filePath);
        return f.isDirectory();
    }
}
