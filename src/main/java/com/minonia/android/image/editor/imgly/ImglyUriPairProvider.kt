/*
 * Declares a lookup that turns an item into two nullable URIs.
 */
package com.minonia.android.image.editor.imgly

import android.net.Uri

interface ImglyUriPairProvider {
    fun getUriPair(item : Any) : Pair<Uri?, Uri?>
}
