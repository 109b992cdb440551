/*
 * Backs SearchState with live ApiConfigManager reads, so each property reflects the config as it
 * is at the moment of access.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper
import com.minonia.android.search.state.SearchState
import com.tracfone.simple.cloud.R

class SearchPlaceholderProvider(
    private val apiConfigManager: ApiConfigManager,
    private val placeholderHelper: PlaceholderHelper,
) : SearchState {
    override val isEnabled: Boolean get() = apiConfigManager.isSearchFeatureEnabled

    /**
     * Gives the no-network message text from PlaceholderHelper.
     */
    override val query: String get() = placeholderHelper.getPlaceholderString(R.string.search_ui_no_network_message)

    override val isOnline: Boolean get() = apiConfigManager.isOnlineSearchEnabled

    override val type: Int get() = apiConfigManager.searchType

    /**
     * Date filtering is switched by the searchDateFilter feature key, not by a dedicated config
     * property.
     */
    override fun isDateFilterEnabled(): Boolean = apiConfigManager.isFeatureEnabled("searchDateFilter")
}
