/*
 * Read-only view of search state: connectivity, query, type and enabled flags.
 */
package com.minonia.android.search.state

interface SearchState {

  val isOnline: Boolean

  val query: String

  val type: Int

  val isEnabled: Boolean

  fun isDateFilterEnabled(): Boolean
}
