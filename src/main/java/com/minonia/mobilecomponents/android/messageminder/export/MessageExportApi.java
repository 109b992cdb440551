package com.minonia.mobilecomponents.android.messageminder.export;

/**
 * Retrofit API of the message export service, created for request type 285213952. The app
 * declares no export call on it yet.
 */
public interface MessageExportApi {
}
