/*
 * Declares two profile requests, each taking a URL, user id and headers and answering through a
 * UserProfileCallback.
 */
package com.minonia.android.trash.callbacks

import java.util.HashMap

interface AutoTrashApi {
    fun enableAutoTrash(url: String?, userUid: String?, headers: HashMap<String, String>, callback: UserProfileCallback)
    fun checkOptInStatus(url: String?, userUid: String?, headers: HashMap<String, String>, callback: UserProfileCallback)
}
