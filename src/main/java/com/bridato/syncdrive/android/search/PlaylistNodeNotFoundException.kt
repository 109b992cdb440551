/*
 * Error reported by constructPlaylistNode when one playlist uid yields no element list.
 */
package com.bridato.syncdrive.android.search

class PlaylistNodeNotFoundException(uid: String): Exception("uid $uid not found")
