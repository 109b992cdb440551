/*
 * Runs one thumbnail cache request on a worker thread against the LocalFileDao store. call takes
 * turns through the shared mActiveRequests set. A task waits on the set's monitor while an equal
 * request is active, then adds its own request and runs loadValue for VALUE-mode requests. In
 * finally it removes the request, wakes all waiters and updates the request's counters. loadValue
 * saves, looks up or removes a cache record, then reports a found path or an error to the
 * callback. referenceCount is 1 on entry, 2 once the request is admitted, 3 if handling threw, and
 * 4 when finally sees 3.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import static com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET;
import static com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.local.LocalThumbnailsFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager.ThumbnailCallback;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.BaseThumbnailRequest;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.RefCountedRequest;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.RequestMode;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;

public class ThumbnailRequestTask implements Callable {

    private static final String TAG = "ContentValues";

    private final LocalFileDao cacheStore;

    private final Logger logger;

    private final ThreadUtils threadUtils;

    private final LocalThumbnailsFactory localDescriptionStore;

    static final EnumSet<ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType> IMAGE_AND_VIDEO_TYPES =
            EnumSet.of(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO);

    private final String cacheDirectory;

    private final BaseThumbnailRequest requestReference;

    /**
     * Shared with other tasks and used as their lock and wait/notify monitor. Every access in this
     * class happens inside synchronized(mActiveRequests).
     */
    private final Set<BaseThumbnailRequest> mActiveRequests;

    public ThumbnailRequestTask(final ThreadUtils threadUtils, final LocalThumbnailsFactory localDescriptionStore, final Logger logger,
            final LocalFileDao cacheStore, final Set<BaseThumbnailRequest> mActiveRequests, final BaseThumbnailRequest requestReference,
            final String cacheDirectory) {

        this.threadUtils = threadUtils;
        this.cacheStore = cacheStore;
        this.localDescriptionStore = localDescriptionStore;
        this.logger = logger;
        this.mActiveRequests = mActiveRequests;
        this.requestReference = requestReference;
        this.cacheDirectory = cacheDirectory;

    }

    /**
     * The request must be a ValueLoadRequest; any other type throws ClassCastException, which call
     * forwards to the callback. The method synchronizes on this task only, so it does not
     * serialize work across tasks.
     */
    private synchronized void loadValue() {
        final ValueLoadRequest valueLoadRequest = (ValueLoadRequest) requestReference;
        String path = null;
        final String key = valueLoadRequest.getRequestKey();

        // SAVE stores sourcePath and leaves path set, so the callback receives the source path
        // whenever that path is non-empty.
        if (SAVE == valueLoadRequest.getValueMode()) {
            path = valueLoadRequest.getSourcePath();
            // Example: a missing file with getLastModified of 1700 is stored with size 1700, while
            // an existing 2048-byte file is stored with size 2048.
            long size = valueLoadRequest.getLastModified();
            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                if (f.exists()) {
                    size = f.length();
                }
            }
            cacheStore.insertRecord(valueLoadRequest.getPrefix(), key, path, size);
        } else if (GET == valueLoadRequest.getValueMode()) {
            // For IMAGE and IMAGE_FOR_VIDEO the check type sets the lookup order.
            // PREVIEW_PATH_ONLY tries only after resetToPreview, and LOCAL_PATH_ONLY only after
            // resetToImage. Any other check type tries preview first and falls back to image when
            // that path is empty.
            if (ValueType.IMAGE == valueLoadRequest.getValueType() || ValueType.IMAGE_FOR_VIDEO == valueLoadRequest.getValueType()) {
                if (ImageValueCheckType.PREVIEW_PATH_ONLY == valueLoadRequest.getCheckType()) {
                    // explicit, PreviewPathOnly
                    valueLoadRequest.resetToPreview();
                    // findPath's result is used directly, so it must return a non-null holder even
                    // on a miss. An exception here reaches the catch in call.
                    path = cacheStore.findPath(valueLoadRequest.getPrefix(), key).getPath();
                } else if (ImageValueCheckType.LOCAL_PATH_ONLY == valueLoadRequest.getCheckType()) {
                    valueLoadRequest.resetToImage();
                    path = cacheStore.findPath(valueLoadRequest.getPrefix(), key).getPath();
                    logger.debug(BaseThumbnailRequest.class.getName(), "File path: %s", path);
                } else {
                    // default, try w/ PreviewPath, then try w/ LocalImagePath
                    valueLoadRequest.resetToPreview();
                    path = cacheStore.findPath(valueLoadRequest.getPrefix(), key).getPath();
                    if (TextUtils.isEmpty(path)) {
                        valueLoadRequest.resetToImage();
                        path = cacheStore.findPath(valueLoadRequest.getPrefix(), key).getPath();
                    }
                }
            } else {
                // other types key for everyone!
                path = cacheStore.findPath(valueLoadRequest.getPrefix(), key).getPath();
            }

            // On an IMAGE_FOR_VIDEO miss, the code falls back to the VIDEO record for the same key
            // and generates a thumbnail from that video file.
            if (TextUtils.isEmpty(path) && ValueType.IMAGE_FOR_VIDEO == valueLoadRequest.getValueType()) {
                path = cacheStore.findPath(ValueLoadRequest.prefixFor(ValueType.VIDEO), key).getPath();
                if (!TextUtils.isEmpty(path)) {
                    final Bitmap thumb = localDescriptionStore.createVideoThumbnail(path);
                    // only a stored thumbnail counts as a result, not the video's own path
                    path = null;
                    if (thumb != null) {
                        // No separator is inserted, so cacheDirectory must end with one. For
                        // example, /cache/ with cache key abc gives /cache/abc.jpg.
                        final File targetf = new File(cacheDirectory + valueLoadRequest.cacheKey + ".jpg");
                        FileOutputStream out = null;
                        boolean needCleanup = false;
                        try {
                            out = new FileOutputStream(targetf);
                            // A false return from compress becomes an IOException, so the partial
                            // file is deleted in finally. Quality 100 is the highest JPEG setting.
                            if (!thumb.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                                throw new IOException();
                            } else {
                                // The stream is closed before targetf.length() is read, so all
                                // bytes are written when the size is recorded. closeQuietly closes
                                // it a second time later.
                                out.close();
                                final String thumbPath = targetf.getAbsolutePath();
                                // Stored under the request's current prefix and key, so a later
                                // lookup with that prefix finds this JPEG instead of falling back
                                // to the video.
                                cacheStore.insertRecord(valueLoadRequest.getPrefix(), valueLoadRequest.getRequestKey(), thumbPath, targetf.length());
                                path = thumbPath;
                            }

                        } catch (IOException ex) {
                            needCleanup = true;
                        } finally {
                            IOUtils.closeQuietly(out);
                            if (needCleanup) {
                                targetf.delete();
                            }
                        }
                    }
                }
            }
        } else {
            // Any mode other than SAVE or GET removes the record. path stays null, so the callback
            // then receives onError even when the removal succeeded.
            cacheStore.removeRecord(valueLoadRequest.getPrefix(), key);
        }

        // A non-empty path with a callback reports success, and an empty path with a callback
        // reports a ModelException. Without a callback only a warning is logged, even when a path
        // was found.
        if (!TextUtils.isEmpty(path) && requestReference.getCallback() != null) {
            requestReference.getCallback().onLoaded(requestReference, path);
        } else if (requestReference.getCallback() != null) {
            requestReference.getCallback().onError(requestReference, new ModelException("operation failed"));
        } else {
            logger.warn(TAG, "load value, listener is null");
        }
    }

    /**
     * Moves a request whose handling threw (state 3) to state 4. A request that succeeded stays at
     * 2.
     */
    void releaseRequestState() {
        if (3 == requestReference.referenceCount.get()) {
            requestReference.referenceCount.set(4);
        }
    }

    /**
     * Applies only to a RefCountedRequest. It decrements explicitRefCount under the request's own
     * monitor, then calls release outside that monitor.
     */
    void decrementPendingCount() {
        if (requestReference instanceof RefCountedRequest) {
            final RefCountedRequest ref = (RefCountedRequest) requestReference;
            synchronized (ref) {
                ref.explicitRefCount.decrementAndGet();
            }
            ((RefCountedRequest) requestReference).release();
        }
    }

    @Override
    public Object call() {

        requestReference.referenceCount.set(1);
        synchronized (mActiveRequests) {
            // Waits while the set contains a request equal to this one, so equal requests run one
            // at a time, in whatever order waiters win the lock.
            while (mActiveRequests.contains(requestReference)) {
                try {
                    mActiveRequests.wait();
                } catch (InterruptedException e) {
                    logger.debug(TAG, "interrupted: %s, requestReference: %s", e, requestReference);
                    if(requestReference instanceof Releasable) {
                        ((Releasable)requestReference).release();
                    }
                    threadUtils.currentThread().interrupt();
                    return requestReference;
                }
            }
            mActiveRequests.add(requestReference);
        }

        requestReference.referenceCount.set(2);

        try {
            // decrementPendingCount in finally lowers explicitRefCount again for a
            // RefCountedRequest.
            if(requestReference instanceof Releasable) {
               ((RefCountedRequest)requestReference).explicitRefCount.incrementAndGet();
            }
            final RequestMode requestMode = requestReference.getRequestMode();
            if (RequestMode.VALUE == requestMode) {
                loadValue();
            }
        } catch (Throwable t) {
            logger.error(TAG, "error handling requestReference.key: %s, %s", t, new Object[] { requestReference.key, requestReference });
            final ThumbnailCallback callback = requestReference.getCallback();
            if (callback != null) {
                callback.onError(requestReference, t);
            }
            requestReference.referenceCount.set(3);
        } finally {
            // Runs after both success and failure. The request leaves the set before notifyAll, so
            // a woken waiter holding an equal request sees the slot free.
            synchronized (mActiveRequests) {
                removeActiveRequest();
                mActiveRequests.notifyAll();
                releaseRequestState();
                decrementPendingCount();
            }
        }

        return requestReference;
    }

    /**
     * Expects the caller to hold mActiveRequests. A missing entry is only logged, together with
     * the set's remaining contents.
     */
    void removeActiveRequest() {
        if (!mActiveRequests.remove(requestReference)) {
            logger.warn(TAG, "requestReference is not remove! %s, mActiveRequests.size: %d, remains: %s", requestReference, mActiveRequests.size(),
                    new ObjectArray(mActiveRequests.toArray()));
        }
    }

}
