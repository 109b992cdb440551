package com.minonia.android.config

/**
 * Decides whether an upgrade is offered and how the quota view reacts.
 */
interface QuotaPolicy {
    fun isUpgradeAllowed(): Boolean
    fun updateQuotaView(storageQuotaUpdateCallback: StorageQuotaCallback)
    fun isQuotaFull(): Boolean
}
