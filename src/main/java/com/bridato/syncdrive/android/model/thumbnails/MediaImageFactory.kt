/*
 * Serializable contract for turning a uid or url into a MediaImage; each implementation decides
 * which identifiers are required and whether a token provider is attached.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.minonia.syncdrive.android.image.cache.MediaImage
import java.io.Serializable

/**
 * This interface is used for creating MediaImage objects.
 */
interface MediaImageFactory : Serializable {

    val tokenProvider: javax.inject.Provider<String>?

    fun create(
        uid: String?,
        url: String?,
        fileContentMapper: FileContentMapper,
        selected: Boolean
    ): MediaImage<*>
}
