/*
 * Pairs a base URL with a file key; equality compares both.
 */
package com.minonia.mobilecomponents.android.snc.model

data class ConfigIdentifier(var baseUrl: String, var fileKey: String)
