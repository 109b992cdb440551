/*
 * Collects the checksums of the given items, records an analytics event and hands the checksum
 * list to an ActivityCallback. Activity results are passed back through the same provider's
 * handleResult. The ActivityCallback is fetched from its provider at every call and is never kept
 * in a field.
 */
package com.bridato.syncdrive.android.model.collage;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.android.userauth.callback.ActivityCallback;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoCollageHelper {

    private Logger logger;

    private AnalyticsService analytics;

    private javax.inject.Provider<ActivityCallback> collageManager;

    public PhotoCollageHelper(Logger logger, AnalyticsService analytics, javax.inject.Provider<ActivityCallback> collageManager) {
        this.logger = logger;
        this.analytics = analytics;
        this.collageManager = collageManager;
    }

    /**
     * Items with a null checksum are dropped. If none remain, nothing is logged, tracked or sent.
     * For example, three items with one null checksum give a list of two.
     */
    public void createCollage(Context context, List<DescriptionItem> list, Map<String, String> attributes) {
        ArrayList<String> photos = new ArrayList<>();
        for (DescriptionItem item : list) {
            String checksum = item.getChecksum();
            if (checksum != null) {
                photos.add(checksum);
            }
        }
        if (!photos.isEmpty()) {
            logger.debug("a", "sending %d photos to createPhotoCollage", photos.size());
            logger.debug("a", "reportAnalyticsEvent called with attributes:%s", attributes);
            analytics.trackEventWithParams(R.string.event_collage_edit_photos, attributes);
            // Passes the context, the checksum list and the constant 14 to the callback.
            collageManager.get().onPermissionsDenied(context, photos, 14);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return collageManager.get().handleResult(requestCode, resultCode, data);
    }
}
