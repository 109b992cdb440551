/*
 * Adds certificate pins to the builder only when ApiConfigManager enables pinning.
 */
package com.minonia.android.network.api

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.network.okhttp.HeadersBuilder
import com.minonia.android.network.common.Logger

class CertificatePinningConfig(log: Logger, private val apiConfigManager: ApiConfigManager):DefaultBuildService(log) {

    /**
     * Each pin becomes one entry keyed by its domain with the value digest/value. For example,
     * digest "a" and value "b" give "a/b".
     */
    override fun onRequestSent(certificatePinBuilder: HeadersBuilder) {
        if (apiConfigManager.isCertificatePinningEnabled()) {
            apiConfigManager.getCertificatePins().forEach { certificatePinBuilder.addHeader(it.domain, it.digest + "/" + it.value) }
        }

    }

}
