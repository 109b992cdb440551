/*
 * Builds MediaStore content uris for genres, artist albums and playlists, looks up album art,
 * genre ids and file paths through ContentResolver queries, and closes cursors. Uris for the
 * configured store come from StorageDirectories, which may supply none; the methods that need it
 * then return null, or an empty string for album art. Each cursor opened here is closed in a
 * finally block, so no method returns an open cursor.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is mostly used for android cursors in music folder.
 */
public class MediaUriHelper {
    private final StorageDirectories storageDirectories;

    /**
     * Genre names compared after trimming in getValidGenreIds: the empty string and "255".
     */
    private static final String[] excludedGenreNames = {
        "",
        "255"
    };

    public MediaUriHelper(StorageDirectories storageDirectories) {
        this.storageDirectories = storageDirectories;
    }

    /**
     * Accepts null and already-closed cursors, so it can run unconditionally in finally blocks and
     * after failed queries.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * The array must not be null, but its entries may be.
     */
    public void closeCursors(Cursor[] cursors) {
        for (Cursor cursor : cursors) {
            closeCursor(cursor);
        }
    }

    public Uri getExternalGenreMembersUri(final String genreId) {
        // Appends the id as raw text without encoding: genre id "7" gives the external genres uri
        // followed by "/7/members".
        return Uri
                .parse(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI + "/" + genreId + "/members");
    }

    /**
     * Returns null when StorageDirectories has no artists uri for this store.
     */
    public Uri getArtistAlbumsUri(final long artistId) {
        Uri artistsUri = storageDirectories.getContentUri(MediaStore.Audio.Artists.class);
        if (artistsUri == null) {
            return null;
        }
        return Uri.parse(artistsUri + "/" + artistId + "/albums");
    }

    public Uri getArtistAlbumsUriByName(final Context context, final String artistName) {
        Uri artistsUri = storageDirectories.getContentUri(MediaStore.Audio.Artists.class);
        if (artistsUri == null) {
            return null;
        }
        // Reads every artist row because there is no selection; the name is matched in Java below.
        Cursor cursor = context.getContentResolver().query(artistsUri, new String[] {
                MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists._ID
        }, null, null, null);
        if (cursor == null) {
            return null;
        }
        String id = null;
        try {
            // Check for a matching artist name
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String tmp = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Artists.ARTIST));
                // Exact, case-sensitive comparison; the first matching row wins, and a name with
                // no matching row gives null.
                if (artistName.equals(tmp)) {
                    id = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Audio.Artists._ID));
                    break;
                }
                cursor.moveToNext();
            }
        } finally {
            closeCursor(cursor);
        }
        if (id == null) {
            return null;
        }
        return Uri.parse(artistsUri + "/" + id + "/albums");
    }

    public Uri getGenreMembersUriByName(final Context context, final String genreName) {
        Uri genresUri = storageDirectories.getContentUri(MediaStore.Audio.Genres.class);
        if (genresUri == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(genresUri, new String[] {
                MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME
        }, null, null, null);

        if (cursor == null) {
            return null;
        }

        String id = null;
        try {
            // Same linear scan as the artist lookup, here over genre rows by NAME.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String tmp = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Genres.NAME));
                if (genreName.equals(tmp)) {
                    id = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Audio.Genres._ID));
                    break;
                }
                cursor.moveToNext();
            }
        } finally {
            closeCursor(cursor);
        }
        if (id == null) {
            return null;
        }
        return Uri.parse(genresUri + "/" + id + "/members");
    }

    /**
     * Gives the same result as getGenreMembersUriFromConfig: both return null when no genres uri
     * is configured.
     */
    public Uri getGenreMembersUri(final String genreId) {
        Uri genreUri = storageDirectories.getContentUri(MediaStore.Audio.Genres.class);
        if (genreUri != null) {
            return Uri.parse(genreUri + "/" + genreId + "/members");
        }
        return null;
    }

    public Uri getGenreMembersUriFromConfig(final String genreId) {
        Uri uri = storageDirectories.getContentUri(MediaStore.Audio.Genres.class);
        if (uri != null) {
            return Uri.parse(uri + "/" + genreId + "/members");
        }
        return null;
    }

    public Uri getPlaylistMembersUri(final String playlistId) {
        return Uri.parse(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI + "/" + playlistId
                + "/members");
    }

    /**
     * When local is true the platform external albums table is used, otherwise the configured one.
     * Returns "" when the configured table is missing or no album has this id; otherwise returns
     * the stored ALBUM_ART value.
     */
    public String getAlbumArt(final Context ctx, final boolean local, final String albumId) {
        Uri albumUri;
        if (local) {
            albumUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        } else {
            albumUri = storageDirectories.getContentUri(MediaStore.Audio.Albums.class);
            if (albumUri == null) {
                return "";
            }
        }

        String projection[] = new String[] { MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM_ART };

        Cursor cursor = ctx.getContentResolver().query(albumUri, projection,
                MediaStore.Audio.Albums._ID + " =?", new String[] { albumId }, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART));
            }
        } finally {
            closeCursor(cursor);
        }

        return "";
    }

    /**
     * Returns the ids of the genres whose trimmed name is one of excludedGenreNames.
     */
    public Long[] getValidGenreIds(Context context) {
        List<Long> list = new ArrayList<Long>(excludedGenreNames.length);

        String[] projection = {
                MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME
        };
        // The external genres table is always queried; the configured table is added only when
        // StorageDirectories supplies one.
        Cursor extGenresCursor = context.getContentResolver().query(
                MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, projection, null, null, null);
        Cursor internalGenresCursor = null;
        if (storageDirectories.getContentUri(MediaStore.Audio.Genres.class) != null) {
            internalGenresCursor = context.getContentResolver().query(
                    storageDirectories.getContentUri(MediaStore.Audio.Genres.class), projection, null,
                    null, null);
        }
        // MergeCursor skips the null internal entry and walks the external rows first, then the
        // configured ones; closing it closes both.
        MergeCursor cursor = new MergeCursor(new Cursor[] {
            extGenresCursor, internalGenresCursor
        });
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String name = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Genres.NAME));
                long id = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Audio.Genres._ID));
                // A name "  255 " trims to "255", so its id is added.
                String trimmedName = name.trim();

                boolean excluded = false;
                for (String exclusion : excludedGenreNames) {
                    if (exclusion.equals(trimmedName)) {
                        excluded = true;
                        break;
                    }
                }
                if (excluded) {
                    list.add(id);
                }
                cursor.moveToNext();
            }

            // Convert back to array
            return list.toArray(new Long[list.size()]);
        } finally {
            closeCursor(cursor);
        }
    }

    public String resolveFilePath(final Context ctx, final String filename, String filetype) {
        String path;

        // Only DOCUMENT and SONG_GROUP skip resolution; a null filetype is resolved like a media
        // type.
        if (filetype==null || !(filetype.equals("DOCUMENT") || filetype.equals("SONG_GROUP"))) {
            // Under scoped storage the input is returned as given, before any content or file
            // handling.
            if (MediaStoreHelper.isScopedStorage()) {
                return filename;
            }

            // Reads the DATA column of the uri's row; returns null when the query yields no cursor
            // or no rows.
            if ( filename.contains("content://")) {
                Uri uri = Uri.parse(filename);
                path = null;
                Cursor c = null;
                try {
                    // query for the corresponding real path
                    c = ctx.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
                    if (c != null && c.getCount() > 0) {
                        c.moveToFirst();
                        path = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    closeCursor(c);
                }
                return path;
            } else {
                if ( filename.contains("file://")) {
                    final int LENGTH_HEADER = 7;
                    path = Uri.decode(filename.substring(LENGTH_HEADER));
                } else {
                    // Plain paths pass through unchanged.
                    path = filename;
                }
                return path;
            }
        } else {
            // documents and song groups are returned unchanged
            return filename;
        }
    }
    
    /**
     * True only for an exact, case-sensitive match on one of five type names; a null type gives
     * false.
     */
    public boolean isSongQuery(QueryDto queryDto) {
        return "SONG".equals(queryDto.getTypeOfItem())
				|| "SONG_WITH_SPECIFIC_ALBUM"
                        .equals(queryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_ARTIST"
                        .equals(queryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_GENRE"
                        .equals(queryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST"
                        .equals(queryDto.getTypeOfItem());
    }
}
