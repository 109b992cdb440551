package com.bridato.syncdrive.android.model.util.sync.vault

/**
 * Has no members. The builder treats it as optional and passes it through as given.
 */
interface SyncCallback {
}
