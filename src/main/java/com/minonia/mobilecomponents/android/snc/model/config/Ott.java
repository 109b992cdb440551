package com.minonia.mobilecomponents.android.snc.model.config;

/**
 * Gson model of the SNC "ott" section. The app registers it as the section's default and reads
 * none of its values.
 */
public class Ott {
}
