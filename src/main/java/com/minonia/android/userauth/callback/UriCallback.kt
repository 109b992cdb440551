/*
 * Single-method hook that hands a Uri to its implementer along with the current Activity.
 */
package com.minonia.android.userauth.callback

import android.app.Activity
import android.net.Uri

interface UriCallback {
    fun handleUri(activity: Activity, uri: Uri)
}
