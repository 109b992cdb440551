/*
 * Receives results of the value load requests that ItemOpener enqueues and turns them into an open
 * or a download. A non-null value on a tagged request is posted to the UI thread as a
 * LocalPathOpenTask; an error on a tagged ValueLoadRequest is posted as a ReloadTask. Both tasks
 * may end in reloadItem, which starts a download and enqueues an IGNORE-mode request for the item.
 */
package app.contentview;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode;
import com.bridato.syncdrive.android.ui.gui.fragments.DescriptionListener;

class LoadListener implements ThumbnailCacheManager.ThumbnailCallback {
    final ItemOpener itemOpener;

    LoadListener(ItemOpener itemOpener) {
        this.itemOpener = itemOpener;
    }

    @Override
    public void onLoaded(ThumbnailCacheManager.CacheRequest r, String v) {
        if (v != null && r.getTag() != null) {
            // With no activity, even a valid result is dropped without logging.
            if (itemOpener.mActivityProvider != null && itemOpener.mActivityProvider.getActivity() != null) {
                itemOpener.mActivityProvider.getActivity().runOnUiThread(new LocalPathOpenTask(this, v, r));
            }
        } else {
            itemOpener.mLog.warn("c", "onLoadResponse, r.key: %s, value: %s", r.getKey(), v);
        }
    }

    @Override
    public void onError(ThumbnailCacheManager.CacheRequest r, Throwable t) {
        if (r instanceof ValueLoadRequest && r.getTag() != null) {
            if (itemOpener.mActivityProvider != null && itemOpener.mActivityProvider.getActivity() != null) {
                ReloadTask reloadTask = new ReloadTask(this, r);
                itemOpener.mActivityProvider.getActivity().runOnUiThread(reloadTask);
            }
        } else {
            itemOpener.mLog.debug("c", "onLoadError, r.key: %s, r.tag: %s", r.getKey(), r.getTag());
            // Untagged failures only clear the picker host's loading state, and not for
            // IGNORE-mode requests such as the one reloadItem enqueues.
            if (itemOpener.isPickerMode() && (r instanceof ValueLoadRequest)) {
                ValueLoadRequest vr = (ValueLoadRequest) r;
                if (ValueRequestMode.IGNORE != vr.getMode()) {
                    DescriptionListener listener = (DescriptionListener) itemOpener.mActivityProvider;
                    listener.setLoading(false);
                }
            }
        }
    }

    /**
     * Starts a fresh download of the item, then queues an IGNORE-mode request carrying the known
     * path, which may be null, with this listener as callback; no tag is set on it here.
     */
    static void reloadItem(LoadListener l, DescriptionItem reloadDescription, String path) {
        l.itemOpener.download(reloadDescription);
        ValueLoadRequest r = new ValueLoadRequest(reloadDescription.getItemUid(),
                l.itemOpener.mMediaHelper.getValueType(reloadDescription.getExtension()),
                ValueRequestMode.IGNORE, path, reloadDescription.getSize(), l,
                l.itemOpener.mThumbnailSettings);
        l.itemOpener.mThumbnailCacheManager.get().enqueue(r);
    }
}
