/*
 * Implements FolderQueryService with only getFolderWithContext producing data. It opens the
 * MediaFileQuery cursor and maps each row's columns into a FileNode. It closes the cursor in every
 * case and wraps the nodes in a FileNodePage whose total is the cursor's row count. Each other
 * query method returns null, so callers of those must handle a null page or result.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.database.Cursor;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FileNodePage;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryListResponse;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.ProviderContract;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Folder query service that builds the file list from the media file query cursor;
 * the other queries return null.
 */
public class CursorFolderDetailSource implements FolderQueryService {

    /**
     * Gives the cursor for getFolderWithContext; queryAll is called once per call of that method.
     */
    private final MediaFileQuery mediaFileQuery;

    private final ConverterUtil converterUtil;

    public CursorFolderDetailSource(final ConverterUtil converterUtil, final MediaFileQuery mediaFileQuery) {
        this.converterUtil = converterUtil;
        this.mediaFileQuery = mediaFileQuery;
    }

    /**
     * Returns null; each override up to searchFolder does the same, and only getFolderWithContext
     * returns a page.
     */
    @Override
    public FileNodePage getFolderRoot(final FolderDetailQueryParameters folderDetailQueryParameters) {
        return null;
    }

    @Override
    public FileNodePage getFolderByPath(final FolderDetailQueryParameters folderDetailQueryParameters) {
        return null;
    }

    @Override
    public FileNodePage getFolderSorted(final RepositoryLocation folder, final FolderDetailQueryParameters folderDetailQueryParameters,
            final ProviderContract sortingContext) {
        return null;
    }

    @Override
    public FileNodePage getFolderCached(final FolderDetailQueryParameters folderDetailQueryParameters) {
        return null;
    }

    @Override
    public FileNodePage getFolderForContext(final RepositoryLocation repositoryLocation, final FolderDetailQueryParameters folderDetailQueryParameters) {
        return null;
    }

    @Override
    public SummaryListResponse searchFolder(final RepositoryLocation folderPath, final SearchQueryParameters queryParams) {
        return null;
    }

    @Override
    public FileNodePage getFolderWithContext(final RepositoryLocation folderPath, final FolderDetailQueryParameters folderDetailQueryParameters) {
        // Stay at 0 and empty when queryAll returns null or throws, so the page is still built
        // with no files.
        int total = 0;
        final List<FileNode> files = new ArrayList<>();

        Cursor data = null;
        try {
            // Opened inside the try so the finally block closes it whether the rows are read fully
            // or an exception stops the loop.
            data = mediaFileQuery.queryAll();
            if (data != null) {
                // Indices are looked up once, before the loop, rather than per row; getColumnIndex
                // gives -1 when a column name is absent.
                final int nameIndex = data.getColumnIndex("name");
                final int repositoryIndex = data.getColumnIndex("repository");
                final int parentPathIndex = data.getColumnIndex("parentPath");
                final int sizeIndex = data.getColumnIndex("size");
                final int versionCreatedIndex = data.getColumnIndex("versionCreated");
                final int timelineDateIndex = data.getColumnIndex("timelineDate");
                final int mimeTypeIndex = data.getColumnIndex("mimeType");
                final int favoriteIndex = data.getColumnIndex("favorite");
                final int albumIndex = data.getColumnIndex("album");
                final int artistIndex = data.getColumnIndex("artist");
                final int durationIndex = data.getColumnIndex("duration");
                final int genreIndex = data.getColumnIndex("genre");
                final int widthIndex = data.getColumnIndex("width");
                final int heightIndex = data.getColumnIndex("height");
                final int titleIndex = data.getColumnIndex("title");
                final int trackIndex = data.getColumnIndex("track");
                final int contentPermissionsIndex = data.getColumnIndex("contentPermissions");
                final int contentPermissionsDetailIndex = data.getColumnIndex("contentPermissionsDetail");
                final int checksumIndex = data.getColumnIndex("checksum");
                final int contentTokenIndex = data.getColumnIndex("contentToken");
                final int extensionIndex = data.getColumnIndex("extension");
                final int orientationIndex = data.getColumnIndex("orientation");
                // Taken before iterating, so if an exception stops the loop the total can exceed
                // the files read: with 10 rows and a failure on the fourth, files holds 3 and
                // total stays 10.
                total = data.getCount();
                // A fresh cursor sits before the first row, so the first moveToNext lands on row
                // 0, and the loop ends when it returns false after the last row.
                while (data.moveToNext()) {
                    final FileNode file = new FileNode();
                    file.setName(data.getString(nameIndex));
                    file.setRepository(data.getString(repositoryIndex));
                    file.setParentPath(new Path(data.getString(parentPathIndex)));
                    file.setSize(data.getLong(sizeIndex));
                    // A null column leaves lastModified unset instead of building a Date from it;
                    // the stored long is read as milliseconds since the epoch.
                    if (!data.isNull(versionCreatedIndex)) {
                        file.setLastModified(new Date(data.getLong(versionCreatedIndex)));
                    }
                    // One stored value feeds both timeline and capture date, and a null leaves
                    // both unset.
                    if (!data.isNull(timelineDateIndex)) {
                        final Date timelineDate = new Date(data.getLong(timelineDateIndex));
                        file.setTimelineDate(timelineDate);
                        file.setCaptureDate(timelineDate);
                    }
                    file.setMimeType(data.getString(mimeTypeIndex));
                    // True only for a stored value of exactly 1; 0, 2 or any other number yields
                    // false.
                    file.setFavorite(1 == data.getInt(favoriteIndex));
                    file.setAlbum(data.getString(albumIndex));
                    file.setArtist(data.getString(artistIndex));
                    file.setDuration(data.getString(durationIndex));
                    file.setGenre(data.getString(genreIndex));
                    file.setWidth(data.getString(widthIndex));
                    file.setHeight(data.getString(heightIndex));
                    file.setTitle(data.getString(titleIndex));
                    file.setTrack(data.getString(trackIndex));
                    // The stored int is used as an enum ordinal and turned into the constant's
                    // name, so 0 gives the first Permission constant's name. Reordering the enum
                    // changes the mapping, and an out-of-range number throws
                    // ArrayIndexOutOfBoundsException, which the catch below swallows, ending the
                    // read.
                    file.setContentPermissions(ContentPermission.Permission.values()[data.getInt(contentPermissionsIndex)].name());
                    // Same ordinal-to-name conversion as the line above, against
                    // ContentPermission.Detail.
                    file.setContentPermissionsDetail(ContentPermission.Detail.values()[data.getInt(contentPermissionsDetailIndex)].name());
                    file.setChecksum(data.getString(checksumIndex));
                    file.setContentToken(data.getString(contentTokenIndex));
                    file.setExtension(data.getString(extensionIndex));
                    file.setOrientation(data.getInt(orientationIndex));

                    files.add(file);
                }
            }
        } catch (final Exception e) {
            // The exception is not rethrown; the method still returns a page holding the files
            // read before the failure.
            e.printStackTrace();
        } finally {
            if (data != null) {
                data.close();
            }
        }

        // Unlike the other query methods, this one never returns null, even when the cursor was
        // null.
        final FileNodePage response = new FileNodePage();
        response.setFiles(files);
        response.setTotal(total);
        return response;
    }
}
