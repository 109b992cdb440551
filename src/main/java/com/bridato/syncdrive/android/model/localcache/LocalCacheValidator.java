package com.bridato.syncdrive.android.model.localcache;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.minonia.android.logging.Logger;

import java.io.File;

import javax.inject.Provider;

/***
 * Checks through the thumbnail cache whether an item is available locally
 * and reports the result to the listener
 * 
 * setLocalPathOnly to define if only a real local file is valid (files in the preview folder are ignored)
 * setCallbackArg to define the argument passed back to the listener
 * 
 *
 */
public class LocalCacheValidator {

	private final Logger logger;
    private final MediaTypeResolver typeResolver;
    private final LocalFileDao localFileDao;
    /**
     * Read once in the constructor. Later changes to the storage preview path are not seen.
     */
    private String previewFolder;
    private boolean localPathOnly;

    private ValidatorListener listener;
    private int requestId;
    /**
     * Holds only the most recent item. Callbacks report this field, so a second validation started
     * before the first answers reports the later item for both.
     */
    private DescriptionItem descriptionItem;
    private Object callbackArg;
    /**
     * The cache manager is fetched from this provider on each request, not once at construction.
     */
    private Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

    public void setCallbackArg(Object callbackArg) {
        this.callbackArg = callbackArg;
    }

    private final com.minonia.mockable.java.lang.ThreadUtils threadUtils;

	public LocalCacheValidator(Logger logger, com.minonia.mockable.java.lang.ThreadUtils threadUtils, DataStorage storage, MediaTypeResolver typeResolver,
	        Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, ValidatorListener listener, int requestId
            , LocalFileDao localFileDao) {
	    this.logger = logger;
	    this.threadUtils = threadUtils;
	    this.listener = listener;
	    this.typeResolver = typeResolver;
	    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
	    this.requestId = requestId;
	    this.previewFolder = storage.getPreviewPath();
	    this.localFileDao = localFileDao;
	}

    public void setLocalPathOnly(boolean localPathOnly) {

        this.localPathOnly = localPathOnly;
    }

	/***
	 * Validate item with the value type resolved from its extension
	 * @param item
	 */
	public void validateItem(DescriptionItem item) {
		// A null item only dumps the stack. The listener is never called for it.
		if (item == null) {
            this.threadUtils.dumpStack();
        }
		if (item != null) {
			validateItem(item, typeResolver.getValueType(item.getExtension()));
		}
	}

	/***
	 * Validate item based on valueType : gallery (picture or movie) or cloud
	 *
	 * @param item the item that we will validate.
	 * @param valueType The value type of the item.
	 * If the {@link DescriptionItem#getItemUid()} of the item is null or empty,
	 * the listener is told that the item is not cached.
	 */
	public void validateItem(DescriptionItem item, ValueType valueType) {
        this.descriptionItem = item;
		// An empty or null uid is reported as not cached at once, on the calling thread, without
		// touching the cache.
		if (TextUtils.isEmpty(item.getItemUid())) {
            if(listener != null && descriptionItem != null) {
                listener.onNotCached(requestId, descriptionItem, callbackArg);
            } else {
                logger.warn("LocalCacheValidator", "validate, mListener is null");
            }
			return;
		}
	    ValueLoadRequest request = new ValueLoadRequest(item.getItemUid(), valueType, ValueRequestMode.GET, null, item.getSize(), cacheCallback, localFileDao);
		// LOCAL_PATH_ONLY accepts only a real local file. PREVIEW_THEN_LOCAL also accepts a
		// preview copy.
		request.setCheckType(localPathOnly ? ImageValueCheckType.LOCAL_PATH_ONLY : ImageValueCheckType.PREVIEW_THEN_LOCAL);
		request.setTag(item);
		// The result arrives later through cacheCallback.
		thumbnailCacheManagerProvider.get().enqueue(request);
	}

    /**
     * Turns cache results into listener calls. A missing listener is logged and nothing else
     * happens.
     */
    private ThumbnailCacheManager.ThumbnailCallback cacheCallback = new ThumbnailCacheManager.ThumbnailCallback() {

        @Override
        public void onLoaded(ThumbnailCacheManager.CacheRequest request, String value) {
            logger.debug("LocalCacheValidator", "cached, {cT, v}: {%s, %s}", request.getKey(), value);
            if (LocalCacheValidator.this.listener != null) {
                //if only a real local file counts and we have found the file locally:
                //- if file is in preview folder we should report its not the real local file and report not existing
                //- if file doesn't exist in the disk we can report not existing
                if (localPathOnly && !TextUtils.isEmpty(value)
                        && (value.startsWith(previewFolder) || !new File(value).exists())) {
                    logger.debug("LocalCacheValidator", "file in preview folder/not exist, ignore: %s", value);
                    listener.onNotCached(LocalCacheValidator.this.requestId, LocalCacheValidator.this.descriptionItem,
                            LocalCacheValidator.this.callbackArg);
                } else {
                    // If localPathOnly is false, a path in the preview folder is accepted here
                    // too. An empty value is also stored as is and reported as validated.
                    LocalCacheValidator.this.descriptionItem.setLocalFilePath(value);
                    listener.onValidated(LocalCacheValidator.this.requestId, LocalCacheValidator.this.descriptionItem,
                            LocalCacheValidator.this.callbackArg);
                }
            } else {
                logger.warn("LocalCacheValidator", "onLoadResponse, mListener is null");
            }
        }

        // Any cache error counts as not cached.
        @Override
        public void onError(ThumbnailCacheManager.CacheRequest request, Throwable error) {
            logger.debug("LocalCacheValidator", "not cached, cT: %s", request.getKey());
            if (LocalCacheValidator.this.listener != null) {
                LocalCacheValidator.this.listener.onNotCached(LocalCacheValidator.this.requestId, LocalCacheValidator.this.descriptionItem,
                        LocalCacheValidator.this.callbackArg);
            } else {
                logger.warn("LocalCacheValidator", "onLoadError, mListener is null");
            }
        }

    };

	public interface ValidatorListener {
		/*callback when local thumb is cached */
		void onValidated(int requestId, DescriptionItem description, Object arg);
		
		/*callback when local thumb uri not cached */
		void onNotCached(int requestId, DescriptionItem description, Object arg);
	}
}
