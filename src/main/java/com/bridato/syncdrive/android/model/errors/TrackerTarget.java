package com.bridato.syncdrive.android.model.errors;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.injection.base.InjectingReceiver;

/**
 * Registered for time and time zone changes: moves the stored data change timestamps to the new
 * current time.
 */
public class TrackerTarget extends InjectingReceiver {

    DataChangeTracker tracker;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Created with new, so the tracker is injected on each broadcast; without it nothing runs.
        if (!tryInject(context)) {
            return;
        }
        tracker.refreshTimestamps();
    }
}
