/*
 * Holds the five item counts the navigation drawer shows, fixed once constructed.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util

class NavigationCounts(
        val documentsCount: Int,
        val photosCount: Int,
        val videosCount: Int,
        val songsCount: Int,
        val contactsCount: Int
)
