/*
 * A Serializable contract whose four nullable javax.inject providers supply the uid, token and
 * address strings and a DvApi on demand, rather than holding fixed values.
 */
package com.bridato.syncdrive.android.model.network

import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import java.io.Serializable

interface ConnectionWrapper : Serializable {
    val uidProvider : javax.inject.Provider<String>?
    val tokenProvider : javax.inject.Provider<String>?
    val dvAddressProvider : javax.inject.Provider<String>?
    val dvApiProvider : javax.inject.Provider<DvApi>?
}
