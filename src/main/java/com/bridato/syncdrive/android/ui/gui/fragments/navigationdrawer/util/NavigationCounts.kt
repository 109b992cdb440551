package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util

/**
 * Plain holder for the drawer counts, one value per drawer entry.
 */
class NavigationCounts(
        val vaultCount: Int,
        val favoriteCount: Int,
        val albumCount: Int,
        val syncedCount: Int,
        val contactCount: Int
)
