package app.deeplink

import android.content.Context
import android.view.MenuItem

/**
 *  Handler for class that manages main menu contents and state
 */
interface MenuNavigator {
    /**
     * updates visibility of menu item
     * @param item menu item
     * @param isVisible true if item shall be visible
     */
    fun updateMenuItem(item: MenuItem, isVisible: Boolean)

    /**
     * navigate to specified destination by menu item name
     * @param context app's Context
     * @param item name of menu item
     * @param force flag forcing the navigation
     */
    fun navigateTo(context: Context, item: String, force: Boolean)
}
