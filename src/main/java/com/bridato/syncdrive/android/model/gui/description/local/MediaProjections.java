/*
 * Static column lists for MediaStore queries, one per kind of item, plus a check of whether a
 * query targets pictures. The path column name comes from MediaStoreHelper rather than a fixed
 * constant, so every projection that includes it shares that one choice. Each getter returns a new
 * array, so callers can change their copy without affecting other callers. Callers that read
 * cursor columns by position depend on the order listed in each array.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.provider.MediaStore;
import android.provider.MediaStore.Files;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore.Video;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;

public final class MediaProjections {

    /**
     * Name of the MediaStore column holding the file path.
     *
     * @return A column name from MediaStore.
     */
    private static String  getPathColumn() {
        return MediaStoreHelper.Companion.getPathColumnName();
    }

    /**
     * Matches one of three exact, case-sensitive strings. A null typeOfItem returns false because
     * equals is called on the literal, but a null queryDto throws.
     */
    public static boolean isPictureItem(ListQueryDto queryDto) {
        String typeOfItem = queryDto.getTypeOfItem();
        if ("PICTURE".equals(typeOfItem)
                        || "PICTURE_ITEM".equals(typeOfItem)
                        || "PICTURE_ITEM_FROM_PLAYLIST".equals(typeOfItem)) {
            return true;
        }
        return false;
    }

    /**
     * Size, path, id, name, date added and MIME type, with the path second.
     */
    public static String[] getPictureProjection() {
        return new String[]{
            MediaColumns.SIZE,
            getPathColumn(),
            Media._ID,
            MediaColumns.DISPLAY_NAME,
            MediaColumns.DATE_ADDED,
            MediaColumns.MIME_TYPE
        };
    }

    /**
     * Adds modification date, title and date taken to the basic video columns.
     */
    public static String[] getVideoProjection() {
        return new String[]{
            Video.Media.SIZE,
            getPathColumn(),
            Video.Media._ID,
            Video.Media.DATE_ADDED,
            Video.Media.DATE_MODIFIED,
            Video.Media.TITLE,
            Video.Media.DISPLAY_NAME,
            Video.Media.DATE_TAKEN,
            Video.Media.MIME_TYPE
        };
    }

    /**
     * Thumbnails._ID resolves to the same "_id" name as the other _ID constants, so this matches
     * the picture projection except for column order.
     */
    public static String[] getThumbnailProjection() {
        return new String[]{
            Thumbnails._ID,
            getPathColumn(),
            MediaColumns.SIZE,
            MediaColumns.DISPLAY_NAME,
            MediaColumns.DATE_ADDED,
            MediaColumns.MIME_TYPE
        };
    }

    /**
     * Uses a literal "orientation" column along with date taken and date modified, so callers can
     * rotate and date images.
     */
    public static String[] getExifProjection() {
        return new String[]{
            MediaColumns.SIZE,
            MediaColumns.TITLE,
            MediaColumns.DISPLAY_NAME,
            getPathColumn(),
            MediaColumns.DATE_ADDED,
            Media._ID,
            "orientation",
            MediaColumns.DATE_TAKEN,
            MediaColumns.DATE_MODIFIED,
            MediaColumns.MIME_TYPE
        };
    }

    /**
     * The id column alone, for queries that only list which videos exist.
     */
    public static String[] getVideoIdProjection() {
        return new String[]{
            Video.Media._ID
        };
    }

    /**
     * A smaller video list without any date columns.
     */
    public static String[] getVideoItemProjection() {
        return new String[]{
            Video.Media.SIZE,
            getPathColumn(),
            Video.Media._ID,
            Video.Media.TITLE,
            Video.Media.DISPLAY_NAME,
            MediaColumns.MIME_TYPE
        };
    }

    /**
     * Same columns as the file projection and without an id column, so rows cannot be matched back
     * by _id.
     */
    public static String[] getDocumentProjection() {
        return new String[]{
            Files.FileColumns.SIZE,
            getPathColumn(),
            Files.FileColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.TITLE,
            Files.FileColumns.MIME_TYPE
        };
    }

    public static String[] getFileProjection() {
        return new String[]{
            Files.FileColumns.SIZE,
            getPathColumn(),
            Files.FileColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.TITLE,
            Files.FileColumns.MIME_TYPE
        };
    }

    /**
     * Files-table projection that keeps _ID, unlike the document and file projections.
     */
    public static String[] getImageFileProjection() {
        return new String[]{
            Files.FileColumns._ID,
            getPathColumn(),
            Files.FileColumns.SIZE,
            Files.FileColumns.DISPLAY_NAME,
            Files.FileColumns.DATE_ADDED,
            Files.FileColumns.MIME_TYPE
        };
    }

    /**
     * The path column is last here, while in the other projections it is second or fourth.
     */
    public static String[] getAudioProjection() {
        return new String[]{
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.MIME_TYPE,
            getPathColumn()
        };
    }
}
