/*
 * Pairs a table name with the content Uri exposing it.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider

import android.net.Uri

interface ProviderContract {
    val tableName: String
    val contentUri: Uri
}
