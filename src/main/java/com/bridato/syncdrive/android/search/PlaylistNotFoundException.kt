/*
 * Error reported by constructPlaylistDefinitions when none of the requested uids resolve.
 */
package com.bridato.syncdrive.android.search

class PlaylistNotFoundException(uids: List<String>) : Exception("uid $uids not found")
