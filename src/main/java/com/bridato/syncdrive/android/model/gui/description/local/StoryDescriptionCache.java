/*
 * Keeps StoryDescriptionItem objects by uri string in a HashMap, with every read and write
 * synchronized on that map.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;

import java.util.HashMap;
import java.util.Map;

public class StoryDescriptionCache {

    private final Map<String, StoryDescriptionItem> items =
            new HashMap<String, StoryDescriptionItem>();

    public void putItem(String uri, StoryDescriptionItem item) {
        // A null uri is dropped without notice. A null item is stored, and get then returns null
        // just as it does for an unknown uri.
        if (uri == null) {
            return;
        }
        synchronized (items) {
            items.put(uri, item);
        }
    }

    public StoryDescriptionItem getItem(String uri) {
        synchronized (items) {
            return items.get(uri);
        }
    }

    /* The same operations under the names the story screens use. */

    public void put(String uri, StoryDescriptionItem item) {
        putItem(uri, item);
    }

    public StoryDescriptionItem get(String uri) {
        return getItem(uri);
    }
}
