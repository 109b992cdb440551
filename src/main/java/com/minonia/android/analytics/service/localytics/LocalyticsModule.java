package com.minonia.android.analytics.service.localytics;

/**
 * Has no members. The Provide factories take an instance of it.
 */
public class LocalyticsModule {
}
