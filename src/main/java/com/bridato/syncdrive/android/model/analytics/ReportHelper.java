package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.AnalyticsService;

/**
 * Has no fields or methods, so the AnalyticsService given to the constructor is not retained.
 */
public class ReportHelper {

    public ReportHelper(AnalyticsService reporter) {}

}
