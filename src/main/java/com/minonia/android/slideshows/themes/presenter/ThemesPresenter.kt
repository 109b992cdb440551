/*
 * Passes view actions straight to the theme manager, and renders by reading the manager's themes
 * and selected position and handing both to the view.
 */
package com.minonia.android.slideshows.themes.presenter

import com.minonia.android.slideshows.ui.themes.model.ThemeManager
import com.minonia.android.cache.injection.entries.ThemesViewable

class ThemesPresenter(private val themesViewable: ThemesViewable) :
    ThemesPresentable {

    /**
     * Unset until setModel runs; any other call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themesModel: ThemeManager

    override fun setModel(themesModel: ThemeManager) {
        this.themesModel = themesModel
    }

    override fun selectTheme(position: Int) {
        themesModel.selectTheme(position)
    }

    override fun setScrolling(isScrolling: Boolean) {
        themesModel.setScrolling(isScrolling)
    }

    override fun renderThemes() {
        themesViewable.showThemes(themesModel.themes, themesModel.selectedPosition)
    }
}
