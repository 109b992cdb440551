/*
 * Runs thumbnail requests on a five-thread pool and tracks their futures so they can be pruned or
 * cancelled. enqueue takes a BaseThumbnailRequest and asks ThumbnailRequestTaskFactory for a task,
 * passing it the shared pendingRequests set and the preview path prefix, then records the returned
 * Future. ValueLoadRequest builds its key from a typed prefix plus the caller's key, and
 * contentMapper turns that into cacheKey. contentMapper and previewPrefix are static and set by
 * the constructor, so all requests and instances see the values from the most recently constructed
 * manager. shutdown cancels work and closes the pool; release frees pooled buffers and open cache
 * files.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.util.CacheFileHelper;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.ObjectPool;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.minonia.android.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThumbnailCacheManagerImpl
    implements ThumbnailCacheManager
{
    /**
     * The tag is the interface's simple name, ThumbnailCacheManager, not this class's name.
     */
    private static final String logTag = ThumbnailCacheManager.class.getSimpleName();
    /**
     * Passed to every request task. Membership depends on BaseThumbnailRequest.equals and
     * hashCode, which compare the prefixed key.
     */
    private final Set<ThumbnailCacheManagerImpl.BaseThumbnailRequest> pendingRequests = new HashSet();
    private final ThumbnailRequestTaskFactory requestFactory;
    /**
     * Static and overwritten by each constructor run. ValueLoadRequest calls it in its
     * constructor, so building a request before any manager exists throws NullPointerException.
     */
    private static FileContentMapper contentMapper;
    /**
     * Static like contentMapper. An IMAGE request whose sourcePath starts with this value is
     * treated as a preview.
     */
    private static String previewPrefix;
    private final ExecutorService executor;
    private final PictureHelper pictureHelper;
    private final Logger logger;
    private final ObjectPool<byte[]> bitmapTempStore;
    /**
     * Holds one entry per submitted task until enqueue prunes the finished ones or shutdown clears
     * them all.
     */
    protected final ArrayList<ThumbnailCacheManagerImpl.PendingTask> activeTasks = new ArrayList();

    public ThumbnailCacheManagerImpl(Logger logger, ConfigLimits configLimits, ThumbnailSizeCalculator sizeCalculator, DataStorage dataStorage, PictureHelper pictureHelper, FileContentMapper contentMapper, app.platform.tools.android.compat.LooperUtils item, ThumbnailRequestTaskFactory factory)
    {
        requestFactory = factory;
        this.logger = logger;
        if (sizeCalculator == null)
        {
            throw new NullPointerException();
        }
        // Five core and five maximum threads with an unbounded queue. The pool never grows past
        // five, extra work waits in the queue, and rejection comes from shutdown rather than from
        // a full queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 5, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThumbnailCacheManagerImpl.CachingThreadFactory());
        executor.setRejectedExecutionHandler(new ThumbnailCacheManagerImpl.RejectedTaskRestarter());
        this.executor = executor;
        ((ThreadPoolExecutor)this.executor).allowCoreThreadTimeOut(true);
        if (item == null)
        {
            throw new NullPointerException();
        }
        new Handler(Looper.getMainLooper());
        int cacheSize = (int)Runtime.getRuntime().maxMemory() / 16;
        this.logger.debug(logTag, "cacheSize: %d", cacheSize);
        ThumbnailCacheManagerImpl.contentMapper = contentMapper;
        previewPrefix = dataStorage.getPreviewPath();
        this.pictureHelper = pictureHelper;
        // Pool of byte arrays capped at six; release empties it.
        bitmapTempStore = new ObjectPool("BmpTemp");
        bitmapTempStore.setLogger(this.logger);
        // These pools are static, so they use the logger of the most recently constructed manager.
        ContactLoadRequest.contactLoader.setLogger(this.logger);
        ThumbnailCacheManagerImpl.CloudLoadRequest.cloudLoader.setLogger(this.logger);
        ThumbnailCacheManagerImpl.LocalLoadRequest.localLoader.setLogger(this.logger);
        bitmapTempStore.setMaxPoolSize(6);
        configLimits.init();
    }


    @Override
    public void enqueue(CacheRequest request)
    {
        BaseThumbnailRequest baseRequest = (BaseThumbnailRequest)request;
        // The cast throws ClassCastException for a CacheRequest that does not derive from
        // BaseThumbnailRequest. The key checked here is the prefixed key.
        if (baseRequest.key == null || TextUtils.isEmpty(baseRequest.key))
        {
            throw new IllegalArgumentException("null or empty request");
        }
        System.currentTimeMillis();
        // Drops finished or cancelled tasks before adding a new one, so the list grows only with
        // pending work. Entries with a null future are kept.
        Iterator it = activeTasks.iterator();
        while (it.hasNext())
        {
            ThumbnailCacheManagerImpl.PendingTask task = (ThumbnailCacheManagerImpl.PendingTask)it.next();
            if (task != null)
            {
                Future future = task.future;
                if (future != null)
                {
                    if (future.isDone() || future.isCancelled())
                    {
                        it.remove();
                    }
                }
            }
        }
        if (!executor.isShutdown())
        {
            // The PendingTask records the digest cacheKey, not the prefixed key, together with the
            // Future returned by submit.
            activeTasks.add(new ThumbnailCacheManagerImpl.PendingTask(baseRequest.cacheKey, executor.submit(requestFactory.createRequestTask(baseRequest.getProvider(), pendingRequests, baseRequest, previewPrefix))));
        } else
        {
            // After shutdown the request is not queued, and no callback is invoked here.
            logger.warn(logTag, "service already shutdown");
        }
    }


    @Override
    public void release()
    {
        // Empties the byte-array pool. Cache files are closed only when a PictureHelper was
        // supplied.
        bitmapTempStore.clear();
        if (pictureHelper != null)
        {
            CacheFileHelper.closeOpenCacheFilesIfAny();
        }
    }


    @Override
    public void shutdown(boolean forceCancel)
    {
        // Cancels every tracked future with interruption. A queued task whose future is cancelled
        // returns without running when the pool reaches it.
        Iterator it = activeTasks.iterator();
        while (it.hasNext())
        {
            ThumbnailCacheManagerImpl.PendingTask task = (ThumbnailCacheManagerImpl.PendingTask)it.next();
            if (task != null)
            {
                Future<ThumbnailCacheManagerImpl.BaseThumbnailRequest> future = task.future;
                if (future != null)
                {
                    future.cancel(true);
                }
            }
        }
        activeTasks.clear();
        // The pool then accepts no new tasks, and later enqueue calls only log a warning.
        executor.shutdown();
        if (contentMapper != null)
        {
            // contentMapper is static, so this clears the mapper that every instance and request
            // shares.
            contentMapper.clear();
        }
    }

    protected class RejectedTaskRestarter
        implements RejectedExecutionHandler
    {
        // Runs a rejected task on the calling thread instead of dropping it
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor)
        {
            // Runs on the thread that called submit, blocking it until the task ends. Any
            // exception that run throws is logged and swallowed.
            try
            {
                runnable.run();
                logger.debug(logTag, "RejectedTask is Restarted");
            }
            catch (Exception e)
            {
                logger.error(logTag, new StringBuilder("Failure to Restart the RejectedTask Error: ").append(e.getMessage()).toString());
            }
        }
    }

    private static class CachingThreadFactory
        implements ThreadFactory
    {
        private final AtomicInteger threadCounter;

        CachingThreadFactory()
        {
            threadCounter = new AtomicInteger(1);
        }


        public Thread newThread(Runnable r)
        {
            // Names threads CachingThread #1, #2 and so on, counted per factory. Daemon threads do
            // not keep the process alive, and priority 1 is Thread.MIN_PRIORITY.
            Thread thread = new Thread(r, new StringBuilder("CachingThread #").append(threadCounter.getAndIncrement()).toString());
            thread.setDaemon(true);
            thread.setPriority(1);
            return thread;
        }
    }

    public static abstract class ContactLoadRequest extends ThumbnailCacheManagerImpl.RefCountedRequest
    {
        protected static final ObjectPool<ThumbnailCacheManagerImpl.ContactLoadRequest> contactLoader;


        /**
         * Throws AbstractMethodError unless a subclass overrides it; loadImage behaves the same
         * way.
         */
        protected RequestMode getRequestMode()
        {
            throw new AbstractMethodError();
        }


        protected void loadImage()
        {
            throw new AbstractMethodError();
        }

        /**
         * Runs at class load, so the pool exists, capped at ten, before the manager's constructor
         * sets its logger.
         */
        static
        {
            contactLoader = new ObjectPool("ContactLR");
            contactLoader.setMaxPoolSize(10);
        }
    }

    public static class ValueLoadRequest extends BaseThumbnailRequest
    {
        /**
         * Returned by getProvider, which enqueue passes to the task factory.
         */
        private final LocalFileDao provider;
        private String callerKey;
        private long lastModified;
        private String sourcePath;
        private String prefix;
        private ValueRequestMode valueMode;
        private ValueType valueType;
        private ImageValueCheckType checkType;
        private boolean isPreview;


        public LocalFileDao getProvider()
        {
            return provider;
        }


        public ValueLoadRequest(String key, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType, ValueRequestMode valueMode, String sourcePath, long lastModified, ThumbnailCacheManager.ThumbnailCallback callback, LocalFileDao provider)
        {
            // Defaults to PREVIEW_THEN_LOCAL until setCheckType changes it.
            checkType = ImageValueCheckType.PREVIEW_THEN_LOCAL;
            this.provider = provider;
            if (key == null)
            {
                throw new NullPointerException("key must not be null");
            }
            // A null valueType throws NullPointerException at the switch. The default branch is
            // reached only by a ValueType constant that has no case here.
            switch (valueType)
            {
                case IMAGE_FOR_VIDEO:
                case IMAGE:
                    if (!TextUtils.isEmpty(sourcePath))
                    {
                        // startsWith throws NullPointerException while previewPrefix is still
                        // null.
                        isPreview = sourcePath.startsWith(previewPrefix);
                        if (!isPreview)
                        {
                            prefix = "value_index_prefix:image:";
                        } else
                        {
                            prefix = "value_index_prefix:image:preview:";
                        }
                    } else
                    {
                        // With no sourcePath the request cannot be a preview, so isPreview stays
                        // false.
                        prefix = "value_index_prefix:image:";
                    }
                    break;
                case SONG:
                    prefix = "value_index_prefix:song:";
                    break;
                case VIDEO:
                    prefix = "value_index_prefix:video:";
                    break;
                case DOCS:
                    prefix = "value_index_prefix:docs:";
                    break;
                case OTHER:
                    prefix = "value_index_prefix:other:";
                    break;
                default:
                    throw new IllegalArgumentException("invalid valueType: " + valueType);
            }
            callerKey = key;
            // Example: key "a1" with IMAGE and a sourcePath under previewPrefix gives
            // "value_index_prefix:image:preview:a1", and with SONG it gives
            // "value_index_prefix:song:a1". Requests that differ only in type or preview state
            // therefore never compare equal.
            String requestKey = prefix + callerKey;
            this.valueType = valueType;
            this.valueMode = valueMode;
            this.key = requestKey;
            this.sourcePath = sourcePath;
            this.lastModified = lastModified;
            // cacheKey is the mapper's digest of the prefixed key, not of callerKey.
            cacheKey = contentMapper.getCachedDigest(this.key);
            // Only a weak reference is kept. The caller must hold the callback strongly, or
            // getCallback may return null before the work ends.
            callbackRef = new WeakReference(callback);
        }


        public static String prefixFor(ValueType valueType)
        {
            // Uses ValueType.toString, so IMAGE and IMAGE_FOR_VIDEO both give
            // "value_index_prefix:image:", which equals the constructor's non-preview image
            // prefix. It never produces the preview form.
            return "value_index_prefix:" + valueType + ":";
        }


        public ValueRequestMode getValueMode()
        {
            return valueMode;
        }


        public void setCheckType(ImageValueCheckType type)
        {
            checkType = type;
        }


        /**
         * Returns the same field as getValueMode.
         */
        public ValueRequestMode getMode()
        {
            return valueMode;
        }


        public ValueType getValueType()
        {
            return valueType;
        }


        public ImageValueCheckType getCheckType()
        {
            return checkType;
        }


        public long getLastModified()
        {
            return lastModified;
        }


        public String getSourcePath()
        {
            return sourcePath;
        }


        /**
         * Returns the caller's unprefixed key, whereas getKey returns the prefixed one.
         */
        public String getRequestKey()
        {
            return callerKey;
        }


        String getPrefix()
        {
            return prefix;
        }


        /**
         * Recomputes key and cacheKey from callerKey, leaving valueType and isPreview unchanged. key
         * drives hashCode, so do not call this or resetToPreview while the request sits in a hash
         * set such as pendingRequests.
         */
        void resetToImage()
        {
            prefix = "value_index_prefix:image:";
            key = prefix + callerKey;
            cacheKey = contentMapper.getCachedDigest(key);
        }


        void resetToPreview()
        {
            // Uses the same prefix the constructor picks for an image whose sourcePath starts with
            // previewPrefix.
            prefix = "value_index_prefix:image:preview:";
            key = prefix + callerKey;
            cacheKey = contentMapper.getCachedDigest(key);
        }


        protected RequestMode getRequestMode()
        {
            return RequestMode.VALUE;
        }

        public enum ValueRequestMode
        {
            SAVE,
            GET,
            IGNORE;
        }

        public enum ImageValueCheckType
        {
            LOCAL_PATH_ONLY,
            PREVIEW_PATH_ONLY,
            PREVIEW_THEN_LOCAL;
        }

        public enum ValueType
        {
            IMAGE("image"),
            SONG("song"),
            VIDEO("video"),
            DOCS("docs"),
            /**
             * Shares the "image" string and the image prefix with IMAGE; only the enum constant
             * tells the two apart.
             */
            IMAGE_FOR_VIDEO("image"),
            OTHER("other");

            private final String mStringValue;


            ValueType(String s)
            {
                mStringValue = s;
            }


            public String toString()
            {
                // String concatenation uses this lower-case value, while name() and valueOf still
                // use the constant names.
                return mStringValue;
            }


            public static ValueLoadRequest.ValueType from(DescriptionItem item)
            {
                // A null item fails every instanceof test and yields OTHER, and IMAGE_FOR_VIDEO is
                // never returned. The checks run in this order, so an item that matches more than
                // one test gets the first match.
                if (item instanceof DocumentDescriptionItem)
                {
                    return ValueLoadRequest.ValueType.DOCS;
                }
                if (item instanceof SongDescriptionItem)
                {
                    return ValueLoadRequest.ValueType.SONG;
                }
                if (item instanceof MovieDescriptionItem)
                {
                    return ValueLoadRequest.ValueType.VIDEO;
                }
                if (item instanceof PictureDescriptionItem)
                {
                    return ValueLoadRequest.ValueType.IMAGE;
                }
                return ValueLoadRequest.ValueType.OTHER;
            }
        }
    }

    public static abstract class LocalLoadRequest extends ThumbnailCacheManagerImpl.CachedRequest
    {
        /**
         * Created at class load; the manager's constructor only sets its logger.
         */
        protected static final ObjectPool<ThumbnailCacheManagerImpl.LocalLoadRequest> localLoader = new ObjectPool("LocalLR");


        protected RequestMode getRequestMode()
        {
            throw new AbstractMethodError();
        }


        protected void loadImage()
        {
            throw new AbstractMethodError();
        }
    }

    public static abstract class CachedRequest extends RefCountedRequest
        implements CacheRequest
    {
        public CachedRequest()
        {
        }
    }

    public static abstract class CloudLoadRequest extends CachedRequest
    {
        protected static final ObjectPool<CloudLoadRequest> cloudLoader = new ObjectPool("CloudLR");


        protected RequestMode getRequestMode()
        {
            throw new AbstractMethodError();
        }


        protected void loadImage()
        {
            throw new AbstractMethodError();
        }
    }

    public static abstract class RefCountedRequest extends BaseThumbnailRequest
        implements Releasable
    {
        /**
         * release loads the image only while this count is at most zero and the request is not
         * pooled.
         */
        protected AtomicInteger explicitRefCount = new AtomicInteger(0);
        protected volatile boolean pooled = false;


        protected abstract void loadImage();


        protected RefCountedRequest()
        {
        }


        @Override
        public synchronized void release()
        {
            // Synchronized on the request. With a count of 1 or more, or with pooled set, nothing
            // happens; at zero or below, each call runs loadImage again.
            if (explicitRefCount.get() <= 0 && !pooled)
            {
                loadImage();
            }
        }


        public String toString()
        {
            // super.toString is Object's version, built from the overridden hashCode, so it shows
            // the key's hash.
            return new StringBuilder("mIsPooled: ").append(pooled).append(", mExplicitRefCount: ").append(explicitRefCount.get()).append(", ").append(super.toString()).toString();
        }
    }

    public static abstract class BaseThumbnailRequest
        implements CacheRequest
    {
        final AtomicInteger referenceCount = new AtomicInteger(0);
        WeakReference<ThumbnailCallback> callbackRef;
        String cacheKey;
        String key;
        Object tag;


        public BaseThumbnailRequest()
        {
            new HashMap();
        }


        protected abstract ThumbnailCacheManagerImpl.RequestMode getRequestMode();


        public ThumbnailCallback getCallback()
        {
            // Returns null when no callback was set or the weakly held one has been collected.
            if (callbackRef != null)
            {
                return callbackRef.get();
            }
            return null;
        }


        public void setTag(Object tag)
        {
            this.tag = tag;
        }


        public boolean equals(Object o)
        {
            // isInstance accepts o of this class or a subclass. Two requests with equal non-null
            // keys are equal; otherwise identity decides.
            if (getClass().isInstance(o) && key != null)
            {
                return key.equals(((BaseThumbnailRequest)o).key);
            }
            return super.equals(o);
        }


        public int hashCode()
        {
            if (key != null)
            {
                return key.hashCode();
            }
            return super.hashCode();
        }


        public String getKey()
        {
            return key;
        }


        public Object getTag()
        {
            return tag;
        }
    }

    protected static class PendingTask
    {
        final Future<BaseThumbnailRequest> future;
        /**
         * Holds the cacheKey digest passed in by enqueue.
         */
        final String key;


        PendingTask(String requestKey, Future<BaseThumbnailRequest> resultFuture)
        {
            key = requestKey;
            future = resultFuture;
        }
    }

    /**
     * In this file only ValueLoadRequest returns a mode, and that mode is VALUE.
     */
    public static enum RequestMode
    {
        LOCAL_GALLERY,
        CLOUD_GALLERY,
        VALUE,
        CONTACT_LOOKUP;
    }
}
