/*
 * Builds media images for family-share items, which must carry a uid, and exposes the connection
 * providers it was constructed with. Each construction copies its four providers into
 * companion-level lateinit fields, and the overridden properties only read those fields back. As a
 * result, the most recently constructed instance's providers serve every instance. Reading any
 * property before the first construction throws UninitializedPropertyAccessException.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.bridato.syncdrive.android.model.gui.description.dto.FileDescription
import com.bridato.syncdrive.android.model.network.ConnectionWrapper
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.syncdrive.android.image.cache.MediaImage

class FamilyShareMediaImageFactory(
    tokenProvider: javax.inject.Provider<String>,
    dvApiProvider: javax.inject.Provider<DvApi>,
    dvAddressProvider: javax.inject.Provider<String>,
    uidProvider: javax.inject.Provider<String>
) : MediaImageFactory, ConnectionWrapper {

    /**
     * Each construction overwrites the shared providers, so an earlier instance afterwards reports
     * the newer ones.
     */
    init {
        Companion.tokenProvider = tokenProvider
        Companion.dvApiProvider = dvApiProvider
        Companion.dvAddressProvider = dvAddressProvider
        Companion.uidProvider = uidProvider
    }

    override val tokenProvider: javax.inject.Provider<String>
        get() = Companion.tokenProvider
    override val dvApiProvider: javax.inject.Provider<DvApi>
        get() = Companion.dvApiProvider
    override val uidProvider: javax.inject.Provider<String>
        get() = Companion.uidProvider
    override val dvAddressProvider: javax.inject.Provider<String>
        get() = Companion.dvAddressProvider

    override fun create(
        uid: String?,
        url: String?,
        fileContentMapper: FileContentMapper,
        selected: Boolean
    ): MediaImage<*> {
        // A null uid is rejected even when a url is given, whereas the generic factory accepts
        // either identifier.
        if (uid != null) {
            // Only the shared token provider is wrapped; the OkHttpClient provider slot is passed
            // as null.
            val providerWrapper = TokenProviderWrapper(null, Companion.tokenProvider)
            // The fourth argument is always false here.
            return FileDescription(
                uid,
                url,
                fileContentMapper,
                false,
                selected,
                providerWrapper
            )
        } else {
            throw Exception("Family share images should contain an uid")
        }
    }

    // The providers are stored statically and shared by all instances.
    companion object {
        lateinit var tokenProvider: javax.inject.Provider<String>
        lateinit var dvApiProvider: javax.inject.Provider<DvApi>
        lateinit var dvAddressProvider: javax.inject.Provider<String>
        lateinit var uidProvider: javax.inject.Provider<String>
    }
}
