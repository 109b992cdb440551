/*
 * Opens the vault database helper on the file "family_share.db", passing context, preferences,
 * logger and upgrade handler through unchanged.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider

import android.content.Context
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.logging.Logger

class FamilyShareDatabase(
    context: Context?,
    preferenceManager: PreferenceManager?,
    log: Logger,
    upgradeHandler: VaultDatabaseHelper.UpgradeHandler?
) : VaultDatabaseHelper(context, "family_share.db", preferenceManager, log, upgradeHandler)
