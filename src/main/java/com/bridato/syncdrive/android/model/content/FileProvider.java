/*
 * Serves local files read-only through the Android content provider API. It reports a file's name
 * and size, maps the URI's file extension to a MIME type, and opens descriptors in read mode only.
 * query, getType and openFile each call ensureInjected first, because onCreate does no injection.
 * The URI's path is used directly as the filesystem path, via FileUriHelper.getFile. Insert,
 * delete and update always throw.
 */
package com.bridato.syncdrive.android.model.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;

import app.marker.Marker;
import platform.core.common.app.util.ParcelFileDescriptorFactory;

import com.minonia.android.injection.base.InjectingContentProvider;

import dagger.android.AndroidInjection;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public class FileProvider extends InjectingContentProvider {

    Marker marker;
    FileUriHelper uriHelper;
    ParcelFileDescriptorFactory parcelFileDescriptorFactory;
    MimeTypeHelper mimeTypeHelper;

    /**
     * Used when the caller passes a null projection, so the single row then carries both the
     * display name and the byte size.
     */
    static final String[] DEFAULT_PROJECTION = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    /**
     * Returns true without injecting anything; dependencies are pulled in later by the first
     * query, getType or openFile call.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ensureInjected();
        File file = uriHelper.getFile(uri);
        if (projection == null) {
            projection = DEFAULT_PROJECTION;
        }
        String[] cols = new String[projection.length];
        Object[] values = new Object[projection.length];
        int i = 0;
        for (String col : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(col)) {
                cols[i] = OpenableColumns.DISPLAY_NAME;
                values[i++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(col)) {
                cols[i] = OpenableColumns.SIZE;
                // A file that does not exist reports length 0 here rather than failing.
                values[i++] = file.length();
            }
        }
        // Columns other than the two openable ones are skipped, so both arrays are trimmed to the
        // i slots actually filled. For example, a projection of {size, "_data", display name} ends
        // with i at 2, and only size and name are kept.
        cols = Arrays.copyOf(cols, i);
        values = Arrays.copyOf(values, i);

        MatrixCursor cursor = new MatrixCursor(cols, 1);
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        ensureInjected();
        String path = uri.getLastPathSegment();
        // Takes the text after the last dot, so "a.tar.gz" looks up "gz". A name without a dot, or
        // an extension the helper cannot map, falls back to the generic binary type.
        int lastDot = path.lastIndexOf('.');
        if (lastDot >= 0) {
            String extension = path.substring(lastDot + 1);
            String mimeType = mimeTypeHelper.getMimeTypeForExtension(extension);
            if (mimeType != null) {
                return mimeType;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ensureInjected();

        // Only the exact mode "r" is accepted, so "rw", "w" and even "rt" throw before the file is
        // resolved.
        if (!"r".equals(mode)) {
            throw new IllegalArgumentException();
        }

        File file = uriHelper.getFile(uri);

        // Checked before existence because isDirectory is false for a missing path. Directories
        // therefore get IllegalArgumentException and missing files get FileNotFoundException.
        if (file.isDirectory()) {
            throw new IllegalArgumentException();
        }

        if (!file.exists()) {
            throw new FileNotFoundException();
        }

        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    // Injects the dependencies once, on first use.
    private synchronized void ensureInjected() {
        if (!injected) {
            AndroidInjection.inject(this);
            injected = true;
        }
    }

    /**
     * Read and written only inside the synchronized ensureInjected, so concurrent first calls
     * inject just once.
     */
    private boolean injected;

}
