/*
 * Describes one bar segment: a color resource id resolved at draw time and its whole-percent share
 * of the width.
 */
package com.bridato.syncdrive.android.ui.customViews

data class CustomSeekBarItem(val color: Int, val percentage: Int)
