/*
 * Adds section handling to BaseSearchModel and passes every constructor dependency up unchanged.
 * Subclasses say which SectionItem kinds they handle and may give a section for each item.
 * Optional hooks are called when a section is shown or hidden.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.SearchActions
import com.minonia.android.search.ui.section.SectionItem
import com.minonia.android.search.ui.adapter.SearchFragmentHost

abstract class SectionSearchModel<T : SearchBaseItem>(
                providerManager: SearchProvidersManager,
                actionProvider: SearchActions,
                baseView: SearchFragmentHost,
                database: SearchDatabase,
                context: Context?,
                log: Logger) : BaseSearchModel<T>(providerManager, actionProvider, baseView, database, context, log) {

    abstract fun canHandleSection(sectionItem: SectionItem): Boolean

    /**
     * Both the section and the result may be null, so a subclass can decide that an item gets no
     * section.
     */
    abstract fun decorateSection(sectionItem: SectionItem?, searchItem: T): SectionItem?

    open fun onSectionShown(section: SectionItem) {}
    open fun onSectionHidden(section: SectionItem) {}
}
