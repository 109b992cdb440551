/*
 * Static builders for the store and the tracker. createTracker casts its Object argument, so
 * anything other than a TosActionStore or null throws ClassCastException.
 */
package com.bridato.syncdrive.android.model.analytics.tos;

import android.content.SharedPreferences;

import com.minonia.android.analytics.AnalyticsService;

public final class TosActionStoreFactory {

    public static TosActionStore createStore(SharedPreferences preferences) {
        return new TosActionStore(preferences);
    }

    public static TosEventTracker createTracker(AnalyticsService analytics, Object store) {
        return new TosEventTracker(analytics, (TosActionStore) store);
    }
}
