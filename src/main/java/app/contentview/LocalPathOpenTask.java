/*
 * Runs on the UI thread with the local path from a completed load request. If the file exists, the
 * picker host receives the path, otherwise the viewer is started for it; if the file is missing,
 * the request's tagged item is downloaded again through LoadListener.reloadItem.
 */
package app.contentview;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.ui.gui.fragments.DescriptionListener;

import java.io.File;

class LocalPathOpenTask implements Runnable {
    final LoadListener loadListener;

    final String localPath;

    final ThumbnailCacheManager.CacheRequest request;

    LocalPathOpenTask(LoadListener l, String v, ThumbnailCacheManager.CacheRequest r) {
        loadListener = l;
        localPath = v;
        request = r;
    }

    @Override
    public void run() {
        File f = new File(localPath);
        if (f.exists()) {
            loadListener.itemOpener.mLog.debug("c", " native, localPath = %s", localPath);
            if (loadListener.itemOpener.isPickerMode()) {
                ((DescriptionListener) loadListener.itemOpener.mActivityProvider).showDescriptionTitle(localPath);
            } else {
                loadListener.itemOpener.startViewerActivity(localPath);
            }
        } else {
            // The stale path is passed along to the IGNORE-mode request that reloadItem queues.
            DescriptionItem reloadDescription = (DescriptionItem) request.getTag();
            LoadListener.reloadItem(loadListener, reloadDescription, localPath);
        }
    }

}
