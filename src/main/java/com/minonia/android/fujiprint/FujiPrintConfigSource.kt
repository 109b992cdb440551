/*
 * Supplies a request identity: the identifier is the SellaLio add-on code for "Fuji" under the
 * sign-up object's default feature, and the secret is the configured Fuji print base URL.
 */
package com.minonia.android.fujiprint

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.minonia.android.hints.ui.model.RequestIdentity

class FujiPrintConfigSource(
    private val apiConfigManager: ApiConfigManager,
    private val sellaLio: SellaLio,
) : RequestIdentity {

    override fun getIdentifier(): String? {
        return sellaLio.getAddOnCode("Fuji", sellaLio.getSignUpObject()?.getDefaultFeature())
    }

    override fun getSecret(): String = apiConfigManager.fujiPrintBaseUrl

}
