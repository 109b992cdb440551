package com.minonia.android.search.api.provider

/**
 * The status code a provider reports for an operation (rename, merge, refresh), with the
 * provider that reported it.
 */
class SearchErrorCodeResult(val provider: SearchProvider, val errorCode: Int)
