/*
 * An empty open class with no members or constructor parameters.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util

open class NavigationPlaceholder
