/*
 * Receives the source names to list; the nullable type allows null.
 */
package com.minonia.android.sources.fragment

interface SourcesView {

	fun setSources(sources: List<String>?)
}
