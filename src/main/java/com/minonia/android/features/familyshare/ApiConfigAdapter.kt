/*
 * Exposes the family member limit through the Counter interface, read from ApiConfigManager on
 * each count call.
 */
package com.minonia.android.features.familyshare

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.familyshare.sdk.Counter

class ApiConfigAdapter(private val apiConfigManager: ApiConfigManager) : Counter {

    override fun count(): Int = apiConfigManager.familyMemberLimit
}
