/*
 * Maps a URL to a MIME type through Android's MimeTypeMap using the URL's file extension; the
 * result is null when the extension is missing or unknown.
 */
package com.bridato.syncdrive.android.model.util

import android.webkit.MimeTypeMap

class MimeTypeResolver() {

    fun getMimeType(url : String): String?{
       return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(
               url
            )
        )
    }
}
