/*
 * Base activity that keeps a bottom menu and a view pager in step. Selecting a page checks the
 * menu item at the same position, and tapping a menu item moves the pager to that item's index.
 * The menu view is only assigned in showBottomMenu and the pager only in initViewPager. Those
 * calls must come before any method that reads these lateinit fields, or the access throws.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView
import com.tracfone.simple.cloud.R

abstract class BottomMenuActivity : AbstractLauncherActivity(), ViewPager.OnPageChangeListener,
    BottomSimpleMenuView.ItemInterceptor {

    lateinit var viewPager: AutoScrollViewPager
    lateinit var bottomSimpleMenuView: BottomSimpleMenuView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun hideBottomMenu() {
        bottomSimpleMenuView.hide()
        bottomSimpleMenuView.visibility = View.GONE
    }

    fun showBottomMenu(resId: Int) {
        bottomSimpleMenuView = findViewById<View>(R.id.bottom_navigation_bar) as BottomSimpleMenuView
        bottomSimpleMenuView.inflateMenu(resId)
        bottomSimpleMenuView.visibility = View.VISIBLE
        bottomSimpleMenuView.setMenuItemListener(this)
    }

    fun initViewPager() {
        viewPager = findViewById<View>(R.id.pager) as AutoScrollViewPager
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Page positions and menu item positions must match one to one; a page index past the menu's
     * item count makes getItem fail.
     */
    override fun onPageSelected(position: Int) {
        bottomSimpleMenuView.menu.getItem(position).isChecked = true
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun interceptItem(item: MenuItem): Boolean {
        item.isChecked = true
        // The pager may never be set up, in which case a tap only checks the item. Otherwise the
        // target page is the position of the menu item matched by identity.
        if (this::viewPager.isInitialized) {
            val menu = bottomSimpleMenuView.menu
            viewPager.setCurrentItem((0 until menu.size()).indexOfFirst { menu.getItem(it) === item })
        }
        return true
    }

    fun restoreBottomMenu() {
        bottomSimpleMenuView.show()
        bottomSimpleMenuView.visibility = View.VISIBLE
    }

}
