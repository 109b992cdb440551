/*
 * Lets a presenter push the themes and the selected index to a view.
 */
package com.minonia.android.cache.injection.entries

import com.minonia.android.slideshows.ui.themes.model.Theme

interface ThemesViewable {

    fun showThemes(themes: List<Theme>, selectedPosition: Int)
}
