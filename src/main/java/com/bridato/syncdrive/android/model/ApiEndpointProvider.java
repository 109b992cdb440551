/*
 * Declares the three endpoint URLs callers read: primary, fallback and authentication.
 */
package com.bridato.syncdrive.android.model;

public interface ApiEndpointProvider {
    String getPrimaryUrl();

    String getFallbackUrl();

    String getAuthUrl();
}
