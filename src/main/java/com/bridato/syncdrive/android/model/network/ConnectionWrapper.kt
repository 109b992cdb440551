package com.bridato.syncdrive.android.model.network

import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import java.io.Serializable

/**
 * Serializable, so implementations can be passed or stored in serialized form.
 */
interface ConnectionWrapper : Serializable {
    val uidProvider : f.a.a<String>
    val tokenProvider : f.a.a<String>
    val dvAddressProvider : f.a.a<String>
    val dvApiProvider : f.a.a<DvApi>
}
