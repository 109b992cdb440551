/*
 * Memberless class passed as the module argument to the search database factories.
 */
package com.minonia.android.l0.search.ui.module

@Suppress("Unused")
class SearchDatabaseModule
