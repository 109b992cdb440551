/*
 * Memberless class that SearchApiFactory takes as its module argument.
 */
package com.minonia.android.l0.search.api.module

@Suppress("unused")
class SearchApiModule
