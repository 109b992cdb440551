package com.minonia.mobilecomponents.android.snc.model.config;

/**
 * Gson model of the SNC "imageEnrichment" section. The app registers it as the section's default and reads
 * none of its values.
 */
public class ImageEnrichment {
}
