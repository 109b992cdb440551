/*
 * Sends navigation-menu analytics: a menu-opened event with no parameters, and item-click events
 * that carry the clicked item's name under Item Clicked.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.AnalyticsService;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;
import java.util.Map;

public class NavMenuTracker {
    private AnalyticsService analytics;

    /**
     * Package-private, so instances come from the factory in this package.
     */
    NavMenuTracker(AnalyticsService analytics) {
        this.analytics = analytics;
    }

    public void trackMenuOpened() {
        analytics.trackEventWithParams(R.string.event_nav_menu_opened, null);
    }

    public void trackItemClick(String itemName) {
        Map<String,String> params = new HashMap<>();
        params.put("Item Clicked", itemName);
        analytics.trackEventWithParams(R.string.event_nav_menu_item_clicked, params);
    }
    public void trackItemClickWithExtras(String itemName, Map<String, String> params) {
        // Writes into the caller's map, replacing any existing Item Clicked value; the map must be
        // non-null and mutable.
        params.put("Item Clicked", itemName);
        analytics.trackEventWithParams(R.string.event_nav_menu_item_clicked, params);
    }
}
