package com.elsadex.spa.verizonsdk.callbacks;

import app.cloud.ShareItem;

import java.util.Map;

/**
 * Callback receiving the content map, with String keys and ShareItem values.
 */
public interface ContentMapCallback {

    /**
     * Interface declaration for content map callback
     *
     * @param contentMap Map of String and ShareItem object
     */
    void onContentMapped(Map<String, ShareItem> contentMap);
}
