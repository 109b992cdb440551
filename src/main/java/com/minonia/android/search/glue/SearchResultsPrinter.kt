/*
 * Starts the print shop for search-result items. isPrintEnabled only reads a config flag and
 * printItems does not check it, so callers choose when to print. printItems packs the activity, a
 * list query for the item type, the items and a source label into PrintShopOptions.
 */
package com.minonia.android.search.glue

import android.app.Activity
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.ui.printshop.PrintShopOptions
import com.bridato.syncdrive.android.ui.util.PrintShopHelper
import com.tracfone.simple.cloud.R

class SearchResultsPrinter constructor(private val printServiceUtil: PrintShopHelper,
                                       private val apiConfigManager: ApiConfigManager) {

    fun isPrintEnabled(): Boolean = apiConfigManager.isPrintShopEnabledWithPrintOnly

    fun printItems(activity: Activity, items: List<DescriptionItem<*>>, typeOfItem: String) {
        val options = PrintShopOptions.Builder().let {
            it.setActivity(activity)
            it.setQuery(ListQueryDto(typeOfItem))
            it.setItems(items)
        // The source label is the localized search-results screen name, read from the activity's
        // resources.
        it.setSource(activity.getString(R.string.screen_search_results))
            it.build()
        }
        printServiceUtil.startPrintShop(options)
    }
}
