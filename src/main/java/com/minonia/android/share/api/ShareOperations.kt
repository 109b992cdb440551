/*
 * Contract for sharing from an activity. It covers reading the current description items and
 * query, and creating a private share. It also covers sharing items with icon flags, an optional
 * favorites operation and emails.
 */
package com.minonia.android.share.api

import android.app.Activity

interface ShareOperations {
    fun getDescriptionItems(): List<*>

    /**
     * Returns null when no share results.
     */
    fun createPrivateShare(descriptionItemList: List<*>): Any?

    @Throws(NullPointerException::class)
    fun createShare(
        activity: Activity,
        descriptionItemList: List<*>,
        query: Any,
        isSyncIconDisplayed: Boolean,
        isUpgradeIconDisplayed: Boolean,
        favoritesOperation: String?,
        emails: List<String>?
    ): Boolean

    fun getQueryDto(): Any

    fun shareItems(
        activity: Activity,
        descriptionItemList: List<*>,
        query: Any,
        isSyncIconDisplayed: Boolean,
        isUpgradeIconDisplayed: Boolean,
        favoritesOperation: String?
    ): Boolean
}
