/*
 * Implements AppConfigsListener by delegating: refreshConfig calls apiConfigManager.dropPins, and
 * updateConnectionUrls copies the wsg_connection_url and sm_connection_url config values into the
 * session manager obtained from sellaLio.
 */
package com.minonia.android.appconfigs

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.minonia.android.appconfigs.api.AppConfigsListener

class AppConfigsController(
    private val context: Context,
    private val apiConfigManager: ApiConfigManager,
    private val sellaLio: SellaLio,
    private val appConfigManager: AppConfigManager
) : AppConfigsListener {

    override fun refreshConfig() {
        apiConfigManager.dropPins()
    }

    override fun updateConnectionUrls() {
        // Update session manager settings
        sellaLio.getSessionManagerInstance(context).put("wsg_connection_url", appConfigManager.getConfigValue("wsg_connection_url"))
        // Each put fetches the session manager again from the context, and the key names match
        // those used in the config.
        sellaLio.getSessionManagerInstance(context).put("sm_connection_url", appConfigManager.getConfigValue("sm_connection_url"))
    }
}
