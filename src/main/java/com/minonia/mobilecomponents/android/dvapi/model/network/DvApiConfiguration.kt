/*
 * Serializable configuration whose two provider getters default to null, so implementers override
 * only the providers they supply.
 */
package com.minonia.mobilecomponents.android.dvapi.model.network

import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi

import javax.inject.Provider

import java.io.Serializable

interface DvApiConfiguration : Serializable {
    fun getDvApiProvider(): Provider<DvApi>? = null
    fun getTokenProvider(): Provider<String>? = null
}
