/*
 * Downloads one file's content stream into a local file, resuming at the byte offset held in
 * bytesDownloaded, and lets other threads pause, resume or cancel the copy through this object's
 * monitor. saveFile gets the destination from DataStorage and returns at once if that file is
 * already complete. Otherwise it copies the stream in 32 KiB chunks through a random-access file
 * seeked to the resume offset, reporting progress to the task callback before each read. The
 * offset is stored after every chunk, so a later call can continue a partial file, and it goes
 * back to 0 once the file is complete. The pause flag is checked after each read in
 * waitWhilePaused, which blocks on wait() until cancelDownload or resumeDownload calls notify().
 */
package com.bridato.syncdrive.android.model.mediastore;

import android.net.Uri;
import android.os.Build;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.BaseFileTask;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileFactory;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStream;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.TrackedRandomAccessFile;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import app.compat.OreoChecker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ConcurrentModificationException;

import org.apache.commons.io.IOUtils;

/**
 * State is per download. Call reset() before reusing an instance, otherwise a leftover cancelled
 * flag makes saveFile return null at once.
 */
public class DefaultDownloader implements DownloadController {

    /**
     * The simple name of the interface, not of this class, tags every log line.
     */
    private static final String TAG = DownloadController.class.getSimpleName();

    private final Logger logger;

    /**
     * Guarded by this monitor in setRetryCount, getRetryCount and pauseDownload; reset clears it
     * only when asked.
     */
    private int retryCount;

    /**
     * Absolute destination path from the current saveFile, tested for the secondary-storage prefix
     * before unlocking storage; cleared by reset.
     */
    private String savedFilePath;

    /**
     * Copied from FileContentInfo at the start of each saveFile; it selects zero-fill
     * pre-allocation and the storage unlock.
     */
    private boolean previewLink;

    /**
     * true while the download is paused.
     */
    private volatile boolean paused;

    /**
     * true once the download has been cancelled.
     */
    protected volatile boolean cancelled;

    /**
     * This is the resume offset for the next saveFile. It is updated after every written chunk
     * and cleared to 0 once a file is complete.
     */
    public long bytesDownloaded;

    /**
     * One tracker object, mutated and passed to the callback on every report; it comes from the
     * TransferProgress given to saveFile.
     */
    protected ProgressTracker progress;

    /**
     * Set at entry to saveFile, even when that call returns early; only reset clears it.
     */
    protected volatile boolean saving;

    private final DataStorage fileManager;
    private final TrackedFileOutputStreamFactory streamFactory;
    private final FileFactory randomAccessFactory;
    private final ApiConfigManager apiConfig;
    private final StorageDirectories storageLocator;
    private final boolean allocateFileSpace;

    public DefaultDownloader(OreoChecker pContext, Logger pLogger, DataStorage pFileManager,
            StorageDirectories pStorageLocator, TrackedFileOutputStreamFactory pFactory, FileFactory pFileFactory,
            ApiConfigManager pApiConfigManager) {

        // The checker is never stored; a null one is rejected before any field is assigned.
        if (pContext == null) {
            throw new NullPointerException();
        }

        // This is decided once per instance and enables zero-filled pre-allocation in saveFile.
        allocateFileSpace = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO
                && Build.VERSION.RELEASE.compareTo("2.2.1") < 0);

        logger = pLogger;
        fileManager = pFileManager;
        storageLocator = pStorageLocator;
        streamFactory = pFactory;
        randomAccessFactory = pFileFactory;
        apiConfig = pApiConfigManager;
    }

    /**
     * Treats the destination as finished when it exists and the resume offset equals the content
     * size; example: size 5000 and offset 5000 reports 5000/5000, clears the offset and returns
     * the path without touching the stream. An offset of 0 never counts, so empty content always
     * goes through the copy loop. Returns null so saveFile goes on to download.
     */
    private Path completeExistingFile(FileContentInfo fileContentInfo, BaseFileTask.TaskCallback<Path> pTaskCallback,
            File pFile) {
        long available;
        if (pFile.exists() && ((available = fileContentInfo.getContentType().getSize()) == bytesDownloaded)
                && 0 != bytesDownloaded) {
            progress.bytesTransferred = available;
            progress.totalBytes = available;
            pTaskCallback.onComplete(progress);
            bytesDownloaded = 0;
            final String path = pFile.getAbsolutePath();
            logger.debug(TAG, "< saveFile(): %s", path);
            return new Path(path);
        }
        return null;
    }

    @Override
    public void cancelDownload() {
        // Sets cancelled before notify() so the woken thread sees it; paused is cleared so the
        // loop in waitWhilePaused exits instead of waiting again. The inner block re-enters the
        // same monitor.
        synchronized (this) {
            logger.debug(TAG, "cancelDownload()");
            cancelled = true;
            synchronized (this) {
                notify();
            }
            paused = false;
        }
    }

    @Override
    public void resumeDownload() {
        // A resume with no pause in effect does nothing; clearing paused after notify() is fine
        // because the waiter cannot run until this monitor is released.
        logger.debug(TAG, "resumeDownload()");
        synchronized (this) {
            if (paused) {
                notify();
                paused = false;
            }
        }
    }

    @Override
    public void pauseDownload() {
        // Takes effect at the next waitWhilePaused check, so a read already in progress finishes
        // first.
        logger.debug(TAG, "pauseDownload()");
        synchronized (this) {
            retryCount = 0;
        }
        synchronized (this) {
            // This indicates the pauseDownload() was called
            this.paused = true;
        }
    }

    @Override
    public boolean isDownloading() {
        return paused && saving;
    }

    /**
     * True only when a local file is found and its length equals pSize exactly.
     */
    @Override
    public boolean isAlreadyDownloaded(String pUuid, Uri pResourceId, long pSize, String pPreviewKey) {
        Path path = findPath(pUuid, pResourceId, pPreviewKey);
        if (path == null) {
            return false;
        } else {
            return (pSize == path.getSize());
        }
    }

    @Override
    public void reset(boolean pResetRetryCount) {
        bytesDownloaded = 0;
        paused = false;
        cancelled = false;
        saving = false;
        savedFilePath = null;
        previewLink = false;
        if (pResetRetryCount) {
            retryCount = 0;
        }
    }

    @Override
    public void waitUntilNotified() {
        try {
            logger.debug(TAG, "waitUntilNotified()...");
            synchronized (this) {
                wait();
            }
            logger.debug(TAG, "waitUntilNotified(): go");
        } catch (InterruptedException e) {
            logger.debug(TAG, "waitUntilNotified(): InterruptedException");
            e.printStackTrace();
        }

    }

    @Override
    public Path saveFile(boolean pResumeIfAvailable, DvApiService.TransferProgress pProgress,
            FileContentInfo fileContentInfo, String pUuid, BaseFileTask.TaskCallback<Path> pTaskCallback, File[] pFile,
            String pAlbumName) throws LocalFileException, ModelException {

        saving = true;
        logger.debug(TAG, "> saveFile(), this=%s, ALLOCATE_FILE_SPACE = %b",
                this, allocateFileSpace);

        // The tracker must be a ProgressTracker, since setProgressListener casts it.
        setProgressListener(pProgress);

        InputStream inputStream;
        long available, sum;
        byte[] buffer;
        TrackedRandomAccessFile randomAccess = null;

        previewLink = fileContentInfo.isPreviewLink();

        // A cancelled flag left over from an earlier call stops this call before any file is
        // created.
        if (cancelled) {
            logger.debug(TAG, "< saveFile(): null");
            return null;
        }

        // pFile[0] gets the destination straight away, so the caller holds the file even if an
        // exception is thrown later; it is null when no file could be generated.
        File destination = fileManager.generateFile(fileContentInfo.getFilename(), pUuid, Boolean.FALSE);

        pFile[0] = destination;
        if (destination == null) {
            logger.debug(TAG, "< saveFile(): null");
            return null;
        }

        savedFilePath = destination.getAbsolutePath();

        // A preview whose path lies outside the read-write secondary storage directory (a
        // substring test on the absolute path) unlocks the download storage.
        if (previewLink && !savedFilePath.contains(
                storageLocator.getSecondaryStorageFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
                        .getAbsolutePath())) {
            fileManager.unlockDownloadStorage();
        }

        final Path path = completeExistingFile(fileContentInfo, pTaskCallback, destination);
        if (path != null) {
            return path;
        }

        // The stream is fetched only after both early returns.
        inputStream = fileContentInfo.getStream();

        TrackedFileOutputStream trackedFileOutputStream = null;

        try {
            // An existing file is kept so bytes from an earlier partial call survive for the
            // resume seek.
            if (!destination.exists()) {
                logger.debug(TAG, "file does not exist, creatin a new one");
                destination.createNewFile();
            } else {
                logger.debug(TAG, "file already exists");
            }

            // available is the declared content size and sum the resume offset; both feed every
            // progress report.
            available = fileContentInfo.getContentType().getSize();
            sum = getSum();
            logger.debug(TAG, "available = %d, getSum() = %d", available, sum);

            // The new buffer is all zeros, which is what the pre-allocation below writes.
            buffer = new byte[32768];

            // Pre-allocates a file as big as the download, only on releases below 2.2.1,
            // only for previews and not when resuming

            if (allocateFileSpace && (previewLink) && 0 == sum) {
                // Example: available 70000 writes 32768, 32768, then 4464 bytes, giving a
                // zero-filled 70000-byte file that the random-access writes then overwrite from
                // offset 0.
                trackedFileOutputStream = streamFactory.openStream(destination, false);
                logger.debug(TAG, "filling the file with garbage");
                for (long i = 0; i < available;) {
                    if (32768 <= (available - i)) {
                        trackedFileOutputStream.write(buffer);
                        i += 32768;
                    } else {
                        trackedFileOutputStream.write(buffer, 0, (int) (available - i));
                        i += available - i;
                    }
                }
                trackedFileOutputStream.close();
                trackedFileOutputStream = null;
                randomAccess = randomAccessFactory.createFile(destination, "rw");
            } else {
                randomAccess = randomAccessFactory.createFile(destination, "rw");
            }
            // Writes continue where the last call stopped; with sum 40000 the first new chunk
            // lands at byte 40000.
            randomAccess.seek(sum);
            logger.debug(TAG, "entering 'while' loop");
            while (true) {
                int bytesRead;

                // Reported before each read, so the final count after EOF is reported again after
                // the loop.
                reportProgress(pTaskCallback, sum, available);

                try {
                    // The exception is rethrown and wrapped as LocalFileException by the outer
                    // catch.
                    bytesRead = inputStream.read(buffer);
                } catch (IOException e) {
                    logger.error(TAG, "IOException: %s", e, new Object[0]);
                    e.printStackTrace();
                    throw e;
                }

                // Pausing happens after a read, so the chunk already in the buffer is written only
                // after resume.
                waitWhilePaused();
                // The partial file is deleted and both pFile[0] and destination become null, so
                // the method returns null; bytesDownloaded keeps its last value until reset.
                if (cancelled) {
                    logger.warn(TAG, "cancelled");
                    randomAccess.close();
                    destination.delete();
                    pFile[0] = null;
                    destination = null;
                    randomAccess = null;
                    break;
                }

                // A zero-length read loops again without writing or updating the offset.
                if (bytesRead == 0) {
                    logger.debug(TAG, "bytesRead==0, continuing loop");
                    continue;
                }

                // The offset is stored after each write so it always matches the bytes on disk if
                // the copy stops here.
                if (bytesRead >= 0) {
                    randomAccess.write(buffer, 0, bytesRead);
                    sum += bytesRead;
                    setBytesDownloaded(sum);
                } else {
                    logger.debug(TAG, "EOF(bytesRead==-1), breaking loop");
                    break;
                }

            }

            logger.debug(TAG, "after 'while' loop");
            reportProgress(pTaskCallback, sum, available);
            if (randomAccess != null) {
                randomAccess.close();
            }
            logger.debug(TAG, "after 'while' loop: available = %d, sum = %d", available,
                    sum);


            // Example: content 5000 but EOF at 3000 keeps offset 3000 for the next call; reaching
            // 5000 clears it to 0.
            if (available > bytesDownloaded) {
                setBytesDownloaded(sum);
                logger.debug(TAG, "part of file is missing, available: %d, sum: %d", available, sum);
            } else {
                setBytesDownloaded(0);
                logger.debug(TAG, "sum 0 file downloaded successfully");
            }
        } catch (ConcurrentModificationException e) {
            logger.error(TAG, "ConcurrentModificationException: %s", e.getMessage());
            throw new LocalFileException("ERROR_002_LCL_FILE", e.getMessage());
        } catch (SecurityException e) {
            logger.error(TAG, "SecurityException: %s", e.getMessage());
            throw new LocalFileException("ERROR_002_LCL_FILE", e.getMessage());
        } catch (SocketTimeoutException e) {
            logger.error(TAG, "SocketTimeoutException: %s", e.getMessage());
            throw new LocalFileException("ERROR_002_LCL_FILE", e.getMessage());
        } catch (IOException e) {
            logger.error(TAG, "I/O Exception: %s", e.getMessage());
            throw new LocalFileException("ERROR_002_LCL_FILE", e.getMessage());
        } finally {
            // Also closes a pre-allocation stream left open when writing zeros threw; closing the
            // random-access file a second time is quiet.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(trackedFileOutputStream);
            logger.debug(TAG, "finally block, net stream closed");
            IOUtils.closeQuietly(randomAccess);
            logger.debug(TAG, "end of finally block");
        }

        if (destination != null) {
            String filePath = destination.getAbsolutePath();
            logger.debug(TAG, "< saveFile(): %s", filePath);
            // The Path carries the real file length, which is less than the content size when the
            // stream ended early.
            return new Path(filePath, destination.length());
        }
        logger.debug(TAG, "< saveFile(): null");
        return null;
    }

    @Override
    public boolean isLowOnSpace(long pAvailable) {
        // True when free space is below the upload size limit converted from KB; example: limit
        // 2048 gives 2097152 bytes, so 2000000 available is low. The long multiply avoids int
        // overflow.
        return 0 > pAvailable - (apiConfig.getUploadSizeLimitKb() * 1024L);
    }

    @Override
    public Path findExistingPath(String pUuid, Uri pResourceId, String pPreviewKey, boolean pAnyContentLength) {
        // pUuid is tried first as a file path; otherwise its file name is mapped through the
        // config with the preview key and looked up in local storage. A null pUuid gives null.
        if (pUuid != null) {
            File source = new File(pUuid);
            if (source.exists()) {
                return new Path(pUuid, Uri.fromFile(source), source.length(), source.lastModified());
            }
            String fileName = Path.retrieveFileNameFromPath(pUuid);
            if (fileName != null) {
                logger.debug(TAG, "fileExists: fileName=%s, typeOfItem=%s", fileName, pPreviewKey);
                String suffix = apiConfig.getLocalFileName(fileName, pPreviewKey);
                String filePath = fileManager.findLocalFilePath(suffix, pPreviewKey);
                if (filePath != null) {
                    source = new File(filePath);
                    return new Path(filePath, Uri.fromFile(source), source.length(), source.lastModified());
                }
            }
        }
        return null;
    }

    @Override
    public synchronized void setRetryCount(int pRetryCount) {
        retryCount = pRetryCount;
    }

    @Override
    public int getMode() {
        // mode identifier of this downloader
        return 2;
    }

    @Override
    public synchronized int getRetryCount() {
        return retryCount;
    }

    @Override
    public boolean isNotProgressive(ItemQueryDto query) {
        return !query.getIsProgressive();
    }

    @Override
    public long getSum() {

        return bytesDownloaded;
    }

    @Override
    public Path findPath(String pUuid, Uri pResourceId, String pPreviewKey) {
        return findExistingPath(pUuid, pResourceId, pPreviewKey, true);
    }

    @Override
    public Boolean hasStorageAccess(long pMinByteAvailable) {
        return fileManager
                .chooseStorageWithAvailableSpace(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS, pMinByteAvailable);
    }

    protected void setProgressListener(DvApiService.TransferProgress pProgress) {
        // Replaces the tracker only when a different object is passed; a non-ProgressTracker fails
        // the cast with ClassCastException.
        if (progress != pProgress) {
            progress = (ProgressTracker) pProgress;
        }
    }

    /**
     * Public, so callers can set the offset the next saveFile seeks to.
     */
    public void setBytesDownloaded(long pBytesRead) {
        bytesDownloaded = pBytesRead;
    }

    protected void reportProgress(BaseFileTask.TaskCallback<Path> pCallback, long pSum, long pTotal) {
        // The same tracker is mutated each time, so a callback that keeps it sees later values.
        progress.bytesTransferred = pSum;
        progress.totalBytes = pTotal;
        pCallback.onComplete(progress);
    }

    protected void waitWhilePaused() {
        synchronized (this) {
            // paused is rechecked after every wakeup; an interrupt leaves the loop even while
            // still paused.
            while (paused) {
                try {
                    // Waits for notify() from cancelDownload() or resumeDownload()
                    wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    /**
     * Package-private fields are written directly by the downloader before each callback.
     */
    public static class ProgressTracker implements DvApiService.TransferProgress {

        /**
         * Bytes written so far, including any resumed offset.
         */
        long bytesTransferred;

        /**
         * Declared content size of the current download.
         */
        long totalBytes;

        @Override
        public long getRangeOffset() {
            return totalBytes;
        }

        @Override
        public long getBytesTransferred() {
            return bytesTransferred;
        }

    }
}
