package com.minonia.android.tagging.data

/**
 * Provider module
 */
class TaggingProviderModule
