package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper
import com.minonia.android.search.state.SearchState
import com.tracfone.simple.cloud.R

/**
 * Every value is read from ApiConfigManager on each call, so config refreshes show up without
 * recreating this provider.
 */
class SearchPlaceholderProvider(
    private val apiConfigManager: ApiConfigManager,
    private val placeholderHelper: PlaceholderHelper,
) : SearchState {
    override fun isEnabled(): Boolean = apiConfigManager.isSearchFeatureEnabled

    /**
     * The message goes through PlaceholderHelper rather than being read as a plain resource
     * string.
     */
    override fun getNoNetworkMessage(): String = placeholderHelper.getPlaceholderString(R.string.search_ui_no_network_message)

    override fun isOnline(): Boolean = apiConfigManager.isOnlineSearchEnabled

    override fun getType(): Int = apiConfigManager.searchType
}
