/*
 * Builds XML upload metadata documents and saves each one as a file in the upload cache directory,
 * returning that file's path. buildMetaData describes one shared item. It picks or computes a
 * checksum, emits elements through an XmlSerializer via the private write helpers in a fixed
 * order, and persists the text through writeMetaDataFile. buildFileListMetaData does the same for
 * a list of file nodes. Every tag and attribute name comes from the ApiConfigManager passed into
 * each call, and the serializer and buffer are local, so no document state lives in fields.
 */
package com.bridato.syncdrive.android.model.datalayer.api.metadata;

import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UserCredentials;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.SharedItemRequestParameters;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.mediadate.FileDateResolver;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStream;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Time;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlSerializer;

public class MetadataXmlWriter {
    /**
     * Supplies the upload cache directory and the storage fallback that runs when a metadata write
     * fails.
     */
    private DataStorage storage;

    private Logger logger;

    private final FileDateResolver fileDateResolver;

    private FileHasher fileHasher;

    private final TrackedFileOutputStreamFactory fileOpener;

    private final ConverterUtil dateParser;

    /**
     * Resolved at each use, so writeNetworkInfo and buildMetaData each call get() for every story
     * lookup.
     */
    private final javax.inject.Provider<StoryRepository> storyRepositoryProvider;

    private MediaStoreHelper mediaStoreHelper;


    public MetadataXmlWriter(DataStorage storage, Logger logger, FileDateResolver fileDateResolver,
                             FileHasher fileHasher, TrackedFileOutputStreamFactory fileOpener,
                             ConverterUtil dateParser, javax.inject.Provider<StoryRepository> storyRepositoryProvider,
                             MediaStoreHelper mediaStoreHelper) {
        this.storage = storage;
        this.logger = logger;
        this.fileDateResolver = fileDateResolver;
        this.fileHasher = fileHasher;
        this.fileOpener = fileOpener;
        this.dateParser = dateParser;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    /**
     * Only when batchChecksum is true is contentToken replaced by the request's path list joined
     * with commas. For example, ["a","b","c"] becomes "a,b,c", and an empty list gives "".
     * Otherwise the passed token is returned unchanged.
     */
    private String joinContentTokens(SharedItemRequestParameters request, boolean batchChecksum,
                                     String contentToken) {
        if (batchChecksum) {
            StringBuilder sb = new StringBuilder();
            List<String> list = request.getPathList();
            for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
                String ct = iterator.next();
                sb.append(ct);
                if (iterator.hasNext()) {
                    sb.append(',');
                }
            }
            contentToken = sb.toString();
        }
        return contentToken;
    }

    /**
     * Concatenates the base directory, the file name and the hour, minute and second of fileDate
     * in local time, without zero padding. For example, base "/cache/", "img.jpg" and 14:05:09
     * give "/cache/img.jpg_14_5_9.xml".
     */
    private String buildFileName(String fileName, Time fileDate, String base) {
        return new StringBuilder().append(base).append(fileName).append("_").append(fileDate.getHours())
                .append("_").append(fileDate.getMinutes()).append("_").append(fileDate
                        .getSeconds())
                .append(".").append("xml").toString();
    }

    private void writeChecksum(ApiConfigManager remote, String checksum, XmlSerializer serializer)
            throws IOException {
        serializer.startTag("", remote.getChecksumTag());
        serializer.text(checksum);
        serializer.endTag("", remote.getChecksumTag());
    }

    /**
     * Emits a property element whose name attribute is "Real-Network-Image-Quality", holding the
     * text formatted by the story repository.
     */
    private void writeImageQuality(ApiConfigManager remote, String quality, XmlSerializer
            serializer) throws IOException {
        serializer.startTag("", remote.getPropertyTag());
        serializer.attribute("", remote.getNameAttribute(), "Real-Network-Image-Quality");
        serializer.text(quality);
        serializer.endTag("", remote.getPropertyTag());
    }

    private void writeName(ApiConfigManager remote, String name, XmlSerializer serializer) throws
            IOException {
        serializer.startTag("", remote.getNameTag());
        serializer.text(name);
        serializer.endTag("", remote.getNameTag());
    }

    /**
     * Fetches the story name and description through two separate provider lookups. Each is
     * written only when it is non-null and non-empty: the name as a system property, the
     * description as a "Title" property.
     */
    private void writeNetworkInfo(String filePath, String fileName, XmlSerializer serializer,
                                  ApiConfigManager remote) throws IOException {
        String said = storyRepositoryProvider.get().getStoryName(filePath, fileName);
        String title = storyRepositoryProvider.get().getStoryDescription(fileName);
        if (said != null && !said.isEmpty()) {
            serializer.startTag("", remote.getSystemPropertyTag());
            serializer.attribute("", remote.getNameAttribute(), "Real-Network-SAID");
            serializer.text(said);
            serializer.endTag("", remote.getSystemPropertyTag());
        }
        if (title != null && !title.isEmpty()) {
            serializer.startTag("", remote.getPropertyTag());
            serializer.attribute("", remote.getNameAttribute(), "Title");
            serializer.text(title);
            serializer.endTag("", remote.getPropertyTag());
        }
    }

    private void writeSize(ApiConfigManager remote, long size, XmlSerializer serializer) throws
            IOException {
        serializer.startTag("", remote.getSizeTag());
        serializer.text(String.valueOf(size));
        serializer.endTag("", remote.getSizeTag());
    }

    /**
     * Writes nothing unless the file date is supported and rawDate is non-empty. When it writes,
     * the same rawDate text goes into two properties, "Creation-Date" and "Capture-Date".
     */
    private void writeDates(ApiConfigManager remote, boolean fileDate, String rawDate, XmlSerializer
            serializer) throws IOException {
        if (fileDate && !(TextUtils.isEmpty(rawDate))) {
            serializer.startTag("", remote.getPropertyTag());
            serializer.attribute("", remote.getNameAttribute(), "Creation-Date");
            serializer.text(rawDate);
            serializer.endTag("", remote.getPropertyTag());

            serializer.startTag("", remote.getPropertyTag());
            serializer.attribute("", remote.getNameAttribute(), "Capture-Date");
            serializer.text(rawDate);
            serializer.endTag("", remote.getPropertyTag());
        }
    }

    private void writeParentPath(ApiConfigManager remote, String lct, XmlSerializer serializer)
            throws IOException {
        serializer.startTag("", remote.getParentPathTag());
        serializer.text(lct);
        serializer.endTag("", remote.getParentPathTag());
    }

    /**
     * Saves the serialized XML under a name derived from fileName and the modification time, and
     * returns the full path used. On the first IOException it closes the stream quietly, asks
     * storage to fall back, and tries exactly once more. A second failure becomes a ModelException
     * "err_io".
     */
    private String writeMetaDataFile(StringWriter writer, long modificationDate, String
            fileName) throws ModelException {
        Date date = new Date(modificationDate);
        final Time fileDate = new Time(date.getTime());
        String base = storage.getUploadCacheDir();
        // Creates the cache directory so that opening the stream does not fail on a missing
        // folder; the return value is not checked.
        new File(base).mkdirs();
        String xmlFileName = buildFileName(fileName, fileDate, base);
        logger.d("a", "generateMetaData xmlFileName: %s",
                xmlFileName);
        TrackedFileOutputStream stream = null;
        try {
            stream = fileOpener.openStream(xmlFileName);
            stream.write(writer
                    .toString().getBytes());
            stream.flush();
            stream.close();
        } catch (IOException e1) {
            logger.d("a", "writeMetaDataToFile - first IOException: %s", e1);
            IoUtils.closeQuietly(stream);
            // retry once after the storage fallback
            storage.storageFallBack("a", HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            xmlFileName = buildFileName(fileName, fileDate, base);
            logger.d("a",
                    "generateMetaData xmlFileName after fallback: %s", xmlFileName);
            try {
                stream = fileOpener.openStream(xmlFileName);
                stream.write(writer
                        .toString().getBytes());
                stream.flush();
                stream.close();
            } catch (IOException e2) {
                logger.d("a", "writeMetaDataToFile - second IOException: %s", e2);
                logger.d("a", "throwing ModelException");
                throw new ModelException("err_io", e2.getMessage());
            } finally {
                IoUtils.closeQuietly(stream);
            }
        }
        return xmlFileName;
    }

    /**
     * Returns null both for null input and when the parser throws ParseException. The failure is
     * logged rather than propagated, so callers just see a missing date.
     */
    protected Date parseDate(String rawDate) {
        try {
            if (rawDate != null) {
                // the parser may throw ParseException without declaring it
                if (false) {
                    throw (ParseException) null;
                }
                return dateParser.stringToDate(rawDate);
            }
        } catch (ParseException e) {
            logger.e("a", "Exception while parsing the Date ", e,
                    new Object[0]);
        }
        return null;
    }

    /**
     * Writes the metadata file for one request and packs the outcome into UserCredentials: the
     * password field carries the XML file path and the username field carries the checksum. If the
     * item does not exist, both come back empty. Any IllegalArgumentException or I/O failure while
     * serializing becomes a ModelException with a matching error key.
     */
    public UserCredentials buildMetaData(SharedItemRequestParameters request, String
            lastCapturedPath, ApiConfigManager remote, boolean batchChecksum, String contentHash,
                                         String contentToken, boolean isFileDateSupported) throws
            ModelException {
        UserCredentials cred = new UserCredentials();
        String filePath = request.getItemId();
        // A request with a file part is treated as a partial upload. For such requests the content
        // token element is skipped and the checksum is always computed from the file.
        boolean isFilePart = (request.getFilePart() != null);
        Uri uri = request.getUri();
        // Resolved only when file dates are supported. When it stays null, writeDates writes
        // nothing and parseDate returns null.
        String rawDate = isFileDateSupported ? fileDateResolver.getFormattedFileDate(filePath, uri) :
                null;
        String fileName = "";
        if (mediaStoreHelper.fileExists(request.getUri(), request.getItemId())) {
            long size = request.getContentType().getSize();
            String checksum = "";
            String xmlFileName = null;
            try {
                // The caller's contentHash is reused only for a whole single file; file parts and
                // batch checksums are hashed from the file content instead.
                if (!isFilePart && !batchChecksum) {
                    checksum = contentHash;
                } else {
                    checksum = fileHasher.hashToHex(filePath, request.getUri());
                }
                // Side effect on the request: its folder name becomes the checksum, before any XML
                // is written.
                request.setFolderName(checksum);
                fileName = Path.retrieveFileNameFromPath(filePath);
                String lct;
                // Example: prefix "root" and lastCapturedPath "/Photos" give "/root/Photos". A
                // slash is added in front only; nothing is inserted between prefix and path.
                lct = String.format("/%s", remote.getRemotePathPrefix() + lastCapturedPath);
                XmlSerializer serializer = Xml.newSerializer();
                StringWriter writer = new StringWriter();
                serializer.setOutput(writer);
                serializer.startDocument("UTF-8", true);
                serializer.startTag("", remote.getRootTag());
                serializer.attribute("", remote.getRootAttributeName(), remote
                        .getRootAttributeValue());
                serializer.startTag("", remote.getFileTag());
                // Child elements are written in this fixed sequence inside the file element;
                // optional ones are simply omitted when their data is absent.
                writeName(remote, fileName, serializer);
                writeParentPath(remote, lct, serializer);
                writeSize(remote, size, serializer);
                writeChecksum(remote, checksum, serializer);
                writeAttributes(request, remote, serializer);
                writeDates(remote, isFileDateSupported, rawDate, serializer);
                // The story repository formats this value from the item id, content type and
                // parsed date. A null result means no quality property is written.
                String quality = storyRepositoryProvider.get().formatStoryDate(request.getItemId(),
                        getContentType(request), parseDate(rawDate));
                if (quality != null) {
                    writeImageQuality(remote, quality, serializer);
                }
                writeNetworkInfo(filePath, fileName, serializer, remote);
                writeCollageMeta(filePath, request.getUri(), serializer, remote);
                if (!isFilePart) {
                    serializer.startTag("", remote.getContentTokenTag());
                    // The token text is resolved only for whole-file requests, and is logged only
                    // when the configuration enables content token logging.
                    contentToken = joinContentTokens(request, batchChecksum, contentToken);
                    if (remote.isContentTokenLoggingEnabled()) {
                        logger.v("a",
                                "Content tokens: %s", contentToken);

                    }
                    serializer.text(contentToken);
                    serializer.endTag("", remote.getContentTokenTag());
                }
                // End tags must close in reverse order of the start tags (file, then root) before
                // endDocument flushes the serializer into the writer.
                serializer.endTag("", remote.getFileTag());
                serializer.endTag("", remote.getRootTag());
                serializer.endDocument();
                // A missing timestamp falls back to the epoch, so the file name still gets hour,
                // minute and second values, taken from the epoch in local time.
                Date modificationDate = request.getTimestamp();
                if (modificationDate == null) {
                    modificationDate = new Date(0);
                }
                xmlFileName = writeMetaDataFile(writer, modificationDate.getTime(), fileName);
            } catch (IllegalArgumentException e) {
                throw new ModelException("err_illegalargument", e.getMessage(), e);
            } catch (FileNotFoundException e) {
                throw new ModelException("err_filenotfound", e.getMessage());
            } catch (IOException e) {
                throw new ModelException("err_io", e.getMessage());
            }
            cred.setPassword(xmlFileName);
            cred.setUsername(checksum);
            return cred;
        }
        // fileName is still "" here because it is assigned only inside the existence branch, so
        // both returned fields are empty.
        cred.setPassword("");
        cred.setUsername(fileName);
        return cred;
    }


    /**
     * Writes one file element per FileNode with name, parent path, size, checksum and content
     * token, and returns the saved file's path. An empty list yields just the root element.
     */
    public String buildFileListMetaData(Files files, ApiConfigManager remote, String folderName)
            throws ModelException {
        String xmlFileName = null;
        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", remote.getRootTag());
            serializer.attribute("", remote.getRootAttributeName(), remote
                    .getRootAttributeValue());
            // Calls getFileList() again on every pass, so the size check and the get() both read
            // the list as it is at that moment.
            for (int counter = 0; counter < files.getFileList().size(); counter++) {
                FileNode node = files.getFileList().get(counter);
                serializer.startTag("", remote.getFileTag());
                writeName(remote, node.getName(), serializer);
                writeParentPath(remote, node.getParentPath().getPath(), serializer);
                writeSize(remote, node.getSize(), serializer);

                writeChecksum(remote, node.getChecksum(), serializer);

                serializer.startTag("", remote.getContentTokenTag());
                serializer.text(node.getContentToken());
                serializer.endTag("", remote.getContentTokenTag());

                serializer.endTag("", remote.getFileTag());
            }
            serializer.endTag("", remote.getRootTag());
            serializer.endDocument();
            // Named after the folder and the current time, using the same pattern and the same
            // single-retry save as item metadata.
            xmlFileName = writeMetaDataFile(writer, System.currentTimeMillis(), folderName);
        } catch (IllegalArgumentException e) {
            throw new ModelException("err_illegalargument", e.getMessage(), e);
        } catch (FileNotFoundException e) {
            throw new ModelException("err_filenotfound", e.getMessage());
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage());
        }
        return xmlFileName;
    }

    /**
     * Returns null when the request has no content type or the content type has no type string.
     */
    protected String getContentType(SharedItemRequestParameters request) {
        String contentType = null;
        if ((request.getContentType() != null) && (request.getContentType().getType() != null)) {
            contentType = request.getContentType().getType();
        }
        return contentType;
    }

    /**
     * Tags the item as a photo collage when its EXIF user comment equals "RT_COLLAGE", ignoring
     * case. Any failure to read EXIF is logged and treated as "not a collage", so this method
     * never fails because of EXIF access.
     */
    void writeCollageMeta(final String filePath, Uri uri, XmlSerializer serializer, ApiConfigManager
            remote) throws IOException {
        boolean setMeta = false;
        ExifInterface exif = null;
        logger.d("a",
                "getting ExifInterface - filePath: %s - Uri: %s", filePath, uri);
        try {
            exif = mediaStoreHelper.getExifInterface(uri, filePath);
        } catch (Exception e) {
            logger.e("a",
                    "fetchEXIFFromFile got an IOException - %s", e.getMessage());
        }
        String textImageCount = null;
        if (exif != null) {
            textImageCount = exif.getAttribute(ExifInterface.TAG_USER_COMMENT);
            if (textImageCount != null) {
                setMeta = "RT_COLLAGE".equalsIgnoreCase(textImageCount);
            }
        }
        if (setMeta) {
            logger.d("a", "collage setting sys attr");
            serializer.startTag("", remote.getSystemPropertyTag());
            serializer.attribute("", remote.getNameAttribute(), "Meta-Type");
            serializer.text("Realtimes-Photo-Collage");
            serializer.endTag("", remote.getSystemPropertyTag());
        }
    }

    /**
     * First writes the content type under the configured type attribute name, if present. It then
     * writes one property element per request header, in the header map's iteration order, using
     * the header name as the name attribute.
     */
    void writeAttributes(SharedItemRequestParameters request, ApiConfigManager remote, XmlSerializer
            serializer) throws IOException {
        if ((request.getContentType() != null) && (request.getContentType().getType() != null)) {
            serializer.startTag("", remote.getPropertyTag());
            serializer.attribute("", remote.getNameAttribute(), remote.getTypeAttributeName());
            serializer.text(request.getContentType().getType());
            serializer.endTag("", remote.getPropertyTag());
        }
        Map<String, String> headers = request.getHeaders();
        Set<Map.Entry<String, String>> entrySet = headers.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            serializer.startTag("", remote.getPropertyTag());
            serializer.attribute("", remote.getNameAttribute(), entry.getKey());
            serializer.text(entry.getValue());
            serializer.endTag("", remote.getPropertyTag());
        }
    }
}
