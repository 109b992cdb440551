package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;

/**
 * Common type of the endpoints that serve lists of items of type T.
 */
public interface EndPoint<T extends AbstractDescriptionItem> {

    /** Releases what the endpoint holds once its screen is gone. */
    void onDestroy();

    /** How an endpoint uses its cache for a request. */
    enum CacheMode {
        DEFAULT
    }
}
