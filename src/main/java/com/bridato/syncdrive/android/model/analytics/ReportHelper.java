package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.EventTracker2;

/**
 * Has no fields or methods, so the EventTracker2 given to the constructor is not retained.
 */
public class ReportHelper {

    public ReportHelper(EventTracker2 reporter) {}

}
