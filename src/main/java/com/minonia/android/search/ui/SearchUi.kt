/*
 * Declares no members; its empty companion object lets code define extension members on
 * SearchUi.Companion.
 */
package com.minonia.android.search.ui

interface SearchUi {

  companion object
}
