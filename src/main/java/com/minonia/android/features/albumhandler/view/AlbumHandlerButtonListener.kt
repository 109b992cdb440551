/*
 * Callbacks for the two dialog buttons that AlbumHandlerActivity wires up.
 */
package com.minonia.android.features.albumhandler.view

interface AlbumHandlerButtonListener {
	fun onNegativeClick()
	fun onPositiveClick()
}
