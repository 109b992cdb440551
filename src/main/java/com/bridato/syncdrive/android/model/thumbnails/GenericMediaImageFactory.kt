/*
 * Builds media images from a uid, a url or both, without any connection details. All four provider
 * properties return null, and the image gets a null token provider wrapper.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.bridato.syncdrive.android.model.gui.description.dto.FileDescription
import com.bridato.syncdrive.android.model.network.ConnectionWrapper
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.syncdrive.android.image.cache.MediaImage

class GenericMediaImageFactory : MediaImageFactory,
    ConnectionWrapper {
    override val tokenProvider: javax.inject.Provider<String>?
        get() = null
    override val dvApiProvider: javax.inject.Provider<DvApi>?
        get() = null
    override val uidProvider: javax.inject.Provider<String>?
        get() = null
    override val dvAddressProvider: javax.inject.Provider<String>?
        get() = null

    override fun create(
        uid: String?,
        url: String?,
        fileContentMapper: FileContentMapper,
        selected: Boolean
    ): MediaImage<*> {
        // Either identifier alone is enough: uid null with a url still builds an image, and only
        // both null throws.
        if (uid != null || url != null) {
            return FileDescription(
                uid,
                url,
                fileContentMapper,
                false,
                selected,
                null
            )
        } else {
            // This is a plain Throwable, not an Exception, so a catch (e: Exception) around
            // create() does not intercept it.
            throw Throwable("The UID and URL can't be null at the same time... ")
        }
    }
}
