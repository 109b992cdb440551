/*
 * Actions a theme view sends to its presenter; ThemesPresenter needs setModel before any other
 * call.
 */
package com.minonia.android.slideshows.themes.presenter

import com.minonia.android.slideshows.ui.themes.model.ThemeManager

interface ThemesPresentable {

    fun setModel(themesModel: ThemeManager)

    fun selectTheme(position: Int)

    fun setScrolling(isScrolling: Boolean)

    fun renderThemes()
}
