/*
 * Action listener that, on each action, logs and asks the SNC request to download the config with
 * its flag set to true; it keeps no state of its own.
 */
package com.minonia.android.sncconfig

import com.bridato.syncdrive.android.model.auth.ActionListener
import com.minonia.android.logging.Logger
import com.minonia.android.snc.SncConfigRequest

class WLSncConfigFetcher(
    private val sncConfigRequest: SncConfigRequest,
    private val log: Logger
) : ActionListener {

    companion object {
        private val TAG: String = WLSncConfigFetcher::class.java.simpleName
    }

    override fun onAction() {
        log.d(TAG, "fetch Local config after refresh atp call")
        sncConfigRequest.downloadConfig(true)
    }
}
