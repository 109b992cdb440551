/*
 * Change callback that resets the API config location URI to an empty string and then requests the
 * global SNC config with its flag set to true. The reset always happens before the download
 * request.
 */
package com.minonia.android.sncconfig

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.atp.auth.ChangeCallback
import com.minonia.android.logging.Logger
import com.minonia.android.snc.SncConfigRequest

class GlobalSncCondition(
    private val sncConfigRequest: SncConfigRequest,
    private val log: Logger,
    private val apiConfigManager: ApiConfigManager
) : ChangeCallback {

    companion object {
        private val TAG: String = GlobalSncCondition::class.java.simpleName
    }

    override fun onChanged() {
        log.d(TAG, "addGlobalSncConditionToAuthenticate called call downloadConfig with check version true")
        apiConfigManager.setLocationUri("")
        sncConfigRequest.downloadGlobalSnc(true)
        // This is logged whenever downloadGlobalSnc returns without throwing; no result from that
        // call is checked here.
        log.d(TAG, "Download Global Config Download success ")
    }
}
