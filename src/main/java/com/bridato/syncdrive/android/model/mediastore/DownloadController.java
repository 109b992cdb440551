/*
 * Sets out the contract a download engine offers to transfer code: saving one content stream to a
 * local file, pause, resume and cancel calls from other threads, retry bookkeeping, and lookups of
 * stored local files and free storage.
 */
package com.bridato.syncdrive.android.model.mediastore;

import android.net.Uri;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.BaseFileTask;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.File;

/**
 * Controls one download at a time. Pause, resume and cancel signal the thread blocked in
 * saveFile, and getSum gives the byte offset the next saveFile call resumes from.
 */
public interface DownloadController {

    void cancelDownload();

    void resumeDownload();

    boolean isDownloading();

    /**
     * In DefaultDownloader the retry count survives unless pResetRetryCount is true.
     */
    void reset(boolean pResetRetryCount);

    boolean isLowOnSpace(long pAvailable);

    void setRetryCount(int pRetryCount);

    int getMode();

    void pauseDownload();

    int getRetryCount();

    boolean isNotProgressive(ItemQueryDto query);

    boolean isAlreadyDownloaded(String pUuid, Uri pResourceId, long pSize, String pPreviewKey);

    void waitUntilNotified();

    /**
     * In DefaultDownloader, pFile is a one-element array that receives the destination file, and a
     * null return means no file was kept, as after a cancel.
     */
    Path saveFile(boolean pResumeIfAvailable, DvApiService.TransferProgress pProgress, FileContentInfo pUri,
            String pEtag, BaseFileTask.TaskCallback<Path> pTaskCallback, File[] pFile, String pUuid)
            throws LocalFileException, ModelException;

    Path findExistingPath(String pUuid, Uri pResourceId, String pPreviewKey, boolean pAnyContentLength);

    long getSum();

    Path findPath(String pUuid, Uri pResourceId, String pPreviewKey);

    Boolean hasStorageAccess(long pMinByteAvailable);
}
