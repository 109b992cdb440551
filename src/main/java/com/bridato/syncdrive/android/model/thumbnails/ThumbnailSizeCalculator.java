/*
 * Computes the pixel size for a thumbnail from a dimension resource, never going below the limit
 * supplied by ConfigLimits.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigLimits;

public class ThumbnailSizeCalculator {
    private final ConfigLimits configuration;

    public ThumbnailSizeCalculator(ApiConfigManager apiConfigManager,
                                   ConfigLimits configuration, WindowManager windowManager) {
        this.configuration = configuration;
    }

    /**
     * The resource dimension is truncated to int, then raised to the configured minimum if
     * smaller. Example: 96.7 px becomes 96, and with a limit of 120 the result is 120.
     */
    public int getThumbnailSize(Context context, int id) {
        int minThumbnailSize = configuration.getLimit();
        int thumbnailSize = (int) context.getResources().getDimension(id);
        return thumbnailSize >= minThumbnailSize ? thumbnailSize : minThumbnailSize;
    }
}
