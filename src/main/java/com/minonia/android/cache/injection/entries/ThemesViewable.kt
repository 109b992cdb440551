package com.minonia.android.cache.injection.entries

import com.minonia.android.slideshows.ui.themes.model.Theme2

/**
 * selectedPosition indexes into themes; that row is drawn as selected.
 */
interface ThemesViewable {

    fun showThemes(themes: List<Theme2>, selectedPosition: Int)
}
