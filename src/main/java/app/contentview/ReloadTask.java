/*
 * Posted to the UI thread when a tagged load request fails; it downloads the tagged item again
 * through LoadListener.reloadItem, passing no local path.
 */
package app.contentview;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;

class ReloadTask implements Runnable {
    final LoadListener loadListener;

    final ThumbnailCacheManager.CacheRequest request;

    ReloadTask(LoadListener l, ThumbnailCacheManager.CacheRequest r) {
        loadListener = l;
        request = r;
    }

    @Override
    public void run() {
        // The tag is the DescriptionItem set on the request when it was built.
        DescriptionItem reloadDescription = (DescriptionItem) request.getTag();
        LoadListener.reloadItem(loadListener, reloadDescription, null);
    }
}
