/*
 * A memberless marker type passed to updateQuotaView, where ApiConfigQuotaPolicy casts it to
 * StorageMeterFragment.
 */
package com.minonia.android.config

interface StorageQuotaCallback
