package com.minonia.android.config

/**
 * Decides whether an upgrade is offered and how the quota view reacts.
 */
interface QuotaPolicy {
    fun isUpgradeAllowed(): Boolean
    /** The storage meter, where the upgrade is offered, is shown only when an upgrade is allowed. */
    fun isEnabled(): Boolean = isUpgradeAllowed()
    fun updateQuotaView(storageQuotaUpdateCallback: StorageQuotaCallback)
    fun isQuotaFull(): Boolean
}
