/*
 * A cursor wrapper that adds two computed columns, square_thumbnail and aspect_thumbnail, to the
 * vault provider's file projection. Column metadata and lookups are answered from the extended
 * name list, not by the wrapped cursor. getString builds thumbnail URLs for the two new indices
 * from the row's checksum and content token, caching each URL by row id. All other columns pass
 * through to the wrapped cursor.
 */
package com.bridato.syncdrive.android.model.sdk;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultProvider;

import java.util.ArrayList;
import java.util.Arrays;

public class MediaProviderCursor extends CursorWrapper {

    /**
     * Maps row id to the square thumbnail URL. Entries stay when the cursor moves, so revisiting a
     * row reuses its URL.
     */
    SparseArray<String> thumbnailCache = new SparseArray<>();

    private SparseArray<String> aspectThumbnailCache = new SparseArray<>();

    ThumbnailLinkFactory thumbnailUriBuilder;

    private ArrayList<String> columnNames = new ArrayList<>(Arrays.asList(VaultProvider.FILE_PROJECTION));

    /**
     * Index of square_thumbnail. With N projection columns it is N, aspect_thumbnail is N+1, and
     * getColumnCount returns N+2.
     */
    int baseColumnCount = columnNames.size();

    int extendedColumnCount;

    /**
     * Creates a cursor wrapper.
     *
     * @param cursor The underlying cursor to wrap.
     */
    public MediaProviderCursor(Cursor cursor, ThumbnailLinkFactory uriFactory) {
        super(cursor);

        columnNames.add("square_thumbnail");
        // Read after the first add, so it equals baseColumnCount + 1, the index that
        // aspect_thumbnail takes on the next line.
        extendedColumnCount = columnNames.size();
        columnNames.add("aspect_thumbnail");

        thumbnailUriBuilder = uriFactory;
    }

    @Override
    public int getColumnCount() {
        return columnNames.size();
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Unknown names give -1, as ArrayList.indexOf does, rather than an exception.
        return columnNames.indexOf(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnNames.get(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return columnNames.toArray(new String[columnNames.size()]);
    }

    @Override
    public String getString(final int columnIndex) {
        // The two added thumbnail columns are built from the row's checksum and content token, cached by row id
        if (columnIndex == baseColumnCount || columnIndex == extendedColumnCount) {
            // These columns come from the projection, so their indices fall below baseColumnCount
            // and the nested getString calls read the wrapped cursor.
            String chekSum = getString(columnNames.indexOf("checksum"));
            String contentToken = getString(columnNames.indexOf("contentToken"));

            final int id = getInt(columnNames.indexOf("_id"));

            SparseArray<String> cache = columnIndex == baseColumnCount ? thumbnailCache : aspectThumbnailCache;

            String cached = cache.get(id);

            if (cached != null) {
                return cached;
            } else {
                // The last argument is false for the square column and true for the aspect column.
                String thumbnail = thumbnailUriBuilder.getThumbnailUrl(chekSum, contentToken, 1, columnIndex != baseColumnCount);
                cache.put(id, thumbnail);
                return thumbnail;
            }
        } else {
            return super.getString(columnIndex);
        }

    }
}
