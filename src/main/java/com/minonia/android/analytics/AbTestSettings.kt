/*
 * Exposes a named, switchable setting whose values arrive as an untyped list.
 */
package com.minonia.android.analytics

interface AbTestSettings {

  val name: String

  val isEnabled: Boolean

  fun setValues(values: List<Any>)
}
