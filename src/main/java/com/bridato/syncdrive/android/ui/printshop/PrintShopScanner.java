/*
 * Turns a list of shared URIs into selectable picture items and checks each one against the local
 * file table by checksum. scanUris keeps only URIs whose resolver type is an image. Content URIs
 * are resolved to a readable file path from the media store, or else copied into a cache folder. A
 * picture item is then built from the file, enriched with media store metadata, and passed to
 * queryContentResponse, whose result sets the initial selection. fillDimensions separately fills
 * in missing width and height from the same table, using each item's stored checksum.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class PrintShopScanner
{
    /**
     * Matches any MIME type made of "image/" and at least one more character, such as
     * "image/jpeg"; the whole string must match.
     */
    private static final Pattern IMAGE_TYPE_PATTERN = Pattern.compile("image/.+");
    private final MediaUriHelper localDescriptionHelper;
    /**
     * The order matters: scanUris reads the row id, orientation, height and width by positions 1
     * to 4 of this array.
     */
    private final String[] metadataColumns =
            new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.WIDTH};
    private final String[] dataColumns = new String[] {MediaStore.Images.Media.DATA};
    private final Logger logger;
    private final FileHasher checksumCalculator;
    private final VaultDatabaseHelper databaseHelper;
    private final ApiConfigManager apiConfigManager;
    private final DataStorage dataStorage;
    private final Context context;

    /**
     * Scan output: one selection state per accepted picture, plus the number of URIs rejected
     * because their type was missing or not an image. URIs that passed the type check but were
     * dropped later appear in neither.
     */
    public static class ScanResult
    {
        private final List<SelectionState> uris;
        private final int skippedCount;

        public ScanResult(List<SelectionState> value, int skippedCount)
        {
            this.uris = value;
            this.skippedCount = skippedCount;
        }

        public List<SelectionState> getUris()
        {
            return uris;
        }

        public int getSkippedCount()
        {
            return skippedCount;
        }
    }

    public PrintShopScanner(Logger logger,
            FileHasher checksumCalculator, VaultDatabaseHelper databaseHelper,
            Context context, MediaUriHelper localDescriptionHelper,
            ApiConfigManager apiConfigManager, DataStorage dataStorage)
    {
        this.logger = logger;
        this.checksumCalculator = checksumCalculator;
        this.databaseHelper = databaseHelper;
        this.context = context;
        this.localDescriptionHelper = localDescriptionHelper;
        this.apiConfigManager = apiConfigManager;
        this.dataStorage = dataStorage;
    }

    private ContentResolver getContentResolver()
    {
        return context.getContentResolver();
    }

    /**
     * Creates an empty file in dirPath, named after the content's display name, or after the URI's
     * last path segment when the query does not return exactly one row. Any failure is logged and
     * gives null.
     */
    private File createTemporaryFile(String dirPath, Uri fileUri) {
        File tmpFile = null;

        try {
            File destDir = new File(dirPath);
            // The result of mkdirs is ignored; a missing directory shows up later as a
            // createNewFile failure, which the catch turns into null.
            destDir.mkdirs();
            String fileName = fileUri.getLastPathSegment();
            String projection[] = {MediaStore.MediaColumns.DISPLAY_NAME};
            Cursor imgCursor = getContentResolver().query(fileUri, projection, null, null, null);

            if (null != imgCursor) {
                try {
                    // The display name is used only from a single-row result; zero or several rows
                    // keep the last path segment.
                    if ( 1 == imgCursor.getCount()) {
                        imgCursor.moveToFirst();
                        fileName = imgCursor.getString(0);
                    }
                } catch (Throwable e) {
                    // The cursor is closed before rethrowing so it does not stay open; the outer
                    // catch then turns the error into a null return.
                    localDescriptionHelper.closeCursor(imgCursor);
                    throw e;
                }
            }
            localDescriptionHelper.closeCursor(imgCursor);

            // keep only the last path element so the file stays inside dirPath
            if (null != fileName) {
                fileName = new File(fileName).getName();
            }
            tmpFile = new File(dirPath + "/" + fileName);
            // An existing file with the same name is deleted and recreated, so the copy always
            // starts from an empty file.
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            tmpFile.createNewFile();
            // Asks the JVM to remove the file when it exits normally.
            tmpFile.deleteOnExit();
        } catch(Exception e) {
            logger.e("CloudPrintScanner","getTemporaryFile error while creating file: ", e);
            tmpFile = null;
        }
        return tmpFile;
    }

    /**
     * Hashes the item's file, stores the hash on the item, and looks that checksum up in the local
     * "file" table. A match gives an ACCOUNT response with the stored content token and the
     * transcoded path as its cursor, and copies the row's width and height onto the item. No match
     * gives a NONE response. The item must be a picture item with its transcoded path and id path
     * set.
     */
    public ContentQueryResponse queryContentResponse(DescriptionItem item)
    {
        String hash = checksumCalculator.hashToHex(item.getTranscodedPath(), Uri.parse(item.getIdPathFile()));
        item.setChecksum(hash);
        QueryParameters qp = new FileDetailQueryParameters();
        // The branch list holds only the transcoded path, which is read back below as the response
        // cursor.
        final List<Path> branches = new ArrayList<Path>();
        branches.add(new Path(item.getTranscodedPath()));
        qp.setListOfBranches(branches);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor c = db.query(
                "file",
                new String[]{"contentToken", "width", "height"},
                "checksum=?",
                new String[]{hash},
                null,
                null,
                null);
        ContentQueryResponse response = null;
        // When several rows share the checksum, only the first is used.
        if (null != c && c.moveToFirst()) {
            String ct = c.getString(c.getColumnIndex("contentToken"));
            response = new ContentQueryResponse();
            response.setLocation(ContentQueryResponse.Location.ACCOUNT);
            response.setCursor(qp.getListOfBranches().get(0).getPath());
            response.setDescriptionItem(item);
            response.setContentToken(ct);
            item.setContentToken(ct);
            item.setChecksum(hash);
            PictureDescriptionItem pictureItem = (PictureDescriptionItem) item;
            pictureItem.setWidth(c.getInt(c.getColumnIndex("width")));
            pictureItem.setHeight(c.getInt(c.getColumnIndex("height")));
        }
        // Reached whether or not a row matched, and also when the query returned null.
        localDescriptionHelper.closeCursor(c);
        // Callers always get a non-null response, so they can test its location without a null
        // check.
        if (null == response) {
            response = new ContentQueryResponse();
            response.setLocation(ContentQueryResponse.Location.NONE);
            response.setDescriptionItem(item);
        }
        return response;
    }

    /**
     * Processes the URIs in order, and the returned list keeps that order. Each URI goes through
     * the type check, path resolution, item building, metadata enrichment and the checksum lookup.
     * A failed content copy is logged and the URI is then dropped; exceptions thrown outside the
     * copy step reach the caller.
     */
    public ScanResult scanUris(List<Uri> uris)
    {
        boolean imageType;
        String dumpPath;
        ArrayList<SelectionState> output = new ArrayList<SelectionState>();
        int skipCount = 0;
        for (Uri uri : uris)
        {
            imageType = false;
            // A null URI, or one whose resolver reports no type, falls to the skipped count.
            if (uri != null) {
                String type = getContentResolver().getType(uri);
                if (type != null && IMAGE_TYPE_PATTERN.matcher(type).matches()) {
                    imageType = true;
                }
            }

            if (imageType) {
                PictureDescriptionItem item = null;
                String imagePath = null;
                // Only content URIs are resolved through the media store, copied, or replaced by a
                // file URI; URIs with other schemes, such as file URIs, are used as given.
                boolean isContent = ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme());
                if (isContent) {
                    logger.v("CloudPrintScanner", "starting uri=%s", uri);

                    Cursor imgCursor = getContentResolver().query(uri, dataColumns, null, null, null);
                    // The DATA column may be absent or empty for URIs from other providers;
                    // imagePath then stays null and the copy step below takes over.
                    if (null != imgCursor && imgCursor.moveToFirst()) {
                        int imgName = imgCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (-1 != imgName) {
                            imagePath = imgCursor.getString(imgName);
                        }
                    }
                    localDescriptionHelper.closeCursor(imgCursor);

                    if (null != imagePath) {
                        File f = new File(imagePath);

                        if (f.exists()){

                            logger.v("CloudPrintScanner", "starting uri path=%s", imagePath);
                        }
                        else{

                            // A path the media store reports but that does not exist on disk is
                            // treated as no path, so the content gets copied instead.
                            imagePath = null;
                        }
                    }


                }


                // content without a readable local file is copied into the cache folder
                if (isContent && null == imagePath) {
                    InputStream is = null;
                    try {
                        is = getContentResolver().openInputStream(uri);
                        logger.v("CloudPrintScanner", "is: %s", is);
                        if (null != is) {
                            String filePath = dataStorage.getPublicFilesRoot() + "Cache/.Temp";
                            logger.v("CloudPrintScanner", "full dir path=%s", filePath);

                            // If createTemporaryFile returns null, constructing the stream throws
                            // a NullPointerException, which the outer catch logs, and the URI ends
                            // with no item.
                            File dumpFile = createTemporaryFile(filePath, uri);
                            OutputStream outputStream = new FileOutputStream(dumpFile);
                            try {
                                // Copies in 1024-byte chunks, writing only the c bytes actually
                                // read on each pass.
                                byte buffer[] = new byte[1024];
                                int c;
                                while (-1 != (c = is.read(buffer))) {
                                    outputStream.write(buffer, 0, c);
                                }
                                outputStream.flush();
                            } catch (Exception e) {
                                logger.e("CloudPrintScanner", " File write error : ", e);
                                throw e;
                            } finally {
                                IoUtils.closeQuietly(outputStream);
                                is.close();
                            }
                            // imagePath points at the cached file only after a completed copy, so
                            // a failed copy leaves it null.
                            imagePath = dumpFile.getAbsolutePath();
                        }
                    } catch (Exception e) {
                        logger.e("CloudPrintScanner", "Can't save file from content Uri", e);
                        IoUtils.closeQuietly(is);

                    }
                }

                // For content URIs the item is built from a file URI of the resolved path, so the
                // checks below work on a real file path; a content URI with no path produces no
                // item.
                Uri itemUri = uri;
                if (isContent) {
                    if (null == imagePath) {
                        itemUri = null;
                    } else {
                        itemUri = Uri.fromFile(new File(imagePath));
                    }
                }


                if (null != itemUri && null != itemUri.getPath()) {
                    dumpPath = itemUri.getPath();
                    int extensionDelimiterIndex = dumpPath.lastIndexOf('.');

                    // The extension is the text after the last dot, e.g. "jpg" for "/x/photo.jpg";
                    // no dot, or a dot at index 0, gives "Unknown".
                    String ext = extensionDelimiterIndex > 0
                            ? dumpPath.substring(extensionDelimiterIndex + 1) : "Unknown";

                    logger.d("CloudPrintScanner", "ext=%s", ext);

                    // The configuration gets both the extension and the URI to decide the type;
                    // only a result containing "image" produces an item.
                    String recognizedType = apiConfigManager.resolveContentType(ext, itemUri);

                    if (recognizedType.contains("image")) {
                        logger.d("CloudPrintScanner", "Uploading:  type=%s, recognizedType=%s, uri=%s, path=%s", null, recognizedType, itemUri, dumpPath);

                        item = new PictureDescriptionItem();
                        item.setIdPathFile(itemUri.getPath());

                        File dumpFile = new File(dumpPath);
                        item.setCreationDate(new Date(dumpFile.lastModified()));
                        item.setFileName(dumpFile.getName());
                        item.setContentType(new ContentType(recognizedType, dumpFile.length()));
                        item.setTitle(Path.retrieveFileNameFromPath(dumpPath));

                        // For content URIs, imagePath is the resolved or copied file; for other
                        // schemes it is null, and the URI's own path is used instead.
                        if (null != imagePath) {
                            logger.v("CloudPrintScanner", "starting uri path1=%s", imagePath);
                            item.setLocalFilePath(imagePath);
                        } else {
                            item.setLocalFilePath(dumpPath);
                        }

                        item.setExtension(ext);

                        // The item is kept only if the helper maps it to an existing file, which
                        // becomes the transcoded path that queryContentResponse hashes. Otherwise
                        // it is dropped without being counted as skipped.
                        String filePath = localDescriptionHelper.resolveFilePath(context,
                                item.getIdPathFile(), item.getFileType());

                        if (filePath != null) {

                            File file = new File(filePath);
                            if (file.exists()) {
                                item.setTranscodedPath(filePath);
                            }else{
                                item = null; // silently ignore missing files
                            }
                        }else{
                            item = null; // silently ignore missing files
                        }

                    }
                }

                if (null != item) {
                    SelectionState selectionState = new SelectionState();
                    // Extra metadata is read only for content URIs from the same authority as the
                    // external images collection, because these are media store columns.
                    if (isContent && MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getHost().equals(uri.getHost())) {

                        Cursor imgCursor = getContentResolver().query(uri, metadataColumns, null, null, null);

                        if (null != imgCursor && imgCursor.moveToFirst()) {
                            // Lookups use the names in metadataColumns: position 1 is the row id,
                            // 2 the orientation, 3 the height and 4 the width.
                            int fileIdIdx = imgCursor.getColumnIndex(metadataColumns[1]);
                            long fileId = imgCursor.getLong(fileIdIdx);
                            item.setId(fileId);

                            int fileOrIdx = imgCursor.getColumnIndex(metadataColumns[2]);
                            String orientation = "0";
                            // The projection puts DATA first, so these columns sit after index 0,
                            // and the positive test only rules out the -1 returned for a missing
                            // column; orientation otherwise keeps its default of "0".
                            if (0 < fileOrIdx) {
                                orientation = imgCursor.getString(fileOrIdx);
                            }
                            int fileHeightIdx = imgCursor.getColumnIndex(metadataColumns[3]);
                            int fileWidthIdx = imgCursor.getColumnIndex(metadataColumns[4]);
                            if (0 < fileHeightIdx && 0 < fileWidthIdx) {
                                String height = imgCursor.getString(fileHeightIdx);
                                String width = imgCursor.getString(fileWidthIdx);
                                if (null != height && null != width) {
                                    // Stored as width, " x ", height, e.g. "1920 x 1080"; the
                                    // adapter later appends it to the size line.
                                    item.setResolution(width + " x " + height);
                                }
                            }
                            if (!TextUtils.isEmpty(orientation)) {
                                item.setOrientation(orientation);
                            }
                        }
                        localDescriptionHelper.closeCursor(imgCursor);

                    }

                    selectionState.setItem(item);
                    // The lookup runs under this scanner's lock, so concurrent scans on the same
                    // instance query the table one at a time.
                    synchronized (this) {
                        ContentQueryResponse response = queryContentResponse(item);
                        // Items already found in the table start selected; all others start
                        // unselected.
                        if (ContentQueryResponse.Location.ACCOUNT == response.getLocation()) {
                            selectionState.setSelected(true);
                        } else {
                            selectionState.setSelected(false);
                        }
                    }
                    output.add(selectionState);
                }
            } else {
                // Only URIs rejected by the type check are counted here.
                skipCount++;
            }
        }
        return new ScanResult(output, skipCount);
    }

    /**
     * For each item missing its width or its height, reads both from the first "file" row matching
     * the item's stored checksum; items with both values non-zero are skipped. Each item must be a
     * picture item with its checksum set, which queryContentResponse does.
     */
    protected void fillDimensions(List<DescriptionItem> items)
    {
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        for (DescriptionItem item : items)
        {
            PictureDescriptionItem pictureItem = (PictureDescriptionItem) item;
            if (pictureItem.getWidth() != 0 && pictureItem.getHeight() != 0)
            {
                continue;
            }
            Cursor c = database.query(
                    "file",
                    new String[]{"width", "height"},
                    "checksum=?",
                    new String[]{pictureItem.getChecksum()},
                    null,
                    null,
                    null);
            // With no matching row, the dimensions stay as they were.
            if (null != c && c.moveToFirst())
            {
                pictureItem.setWidth(c.getInt(c.getColumnIndex("width")));
                pictureItem.setHeight(c.getInt(c.getColumnIndex("height")));
            }
            localDescriptionHelper.closeCursor(c);
        }
    }
}
