/*
 * Builds fixed lists of print options for the sticky and floating campaigns and keeps a cached
 * copy of each. Both caches are built during construction, which reads string resources through
 * the context. getOptions returns the cached copy. It rebuilds a copy only when a condition
 * checker is present, that checker's check() returns false, and the copy's default flag has been
 * cleared. Any campaign type other than STICKY is served the floating list.
 */
package app.selvetro.di.context

import android.content.Context
import com.minonia.android.hints.ui.model.ConditionChecker
import com.minonia.android.logging.Logger
import com.minonia.android.print.service.api.campaign.PrintCampaignType
import com.tracfone.simple.cloud.R
import printoption.model.PrintOption

class PrintOptionsFactory(
        private val context: Context,
        log: Logger,
        private val conditionChecker: ConditionChecker?) {

    /**
     * Built from a property initializer, so the context must already be usable when the factory is
     * constructed. default is a var, so code holding the returned object can clear it, and the
     * next failing check will then rebuild it.
     */
    private var stickyOptions: PrintOptions = buildOptions(PrintCampaignType.STICKY)
    private var floatingOptions: PrintOptions = buildOptions(PrintCampaignType.FLOATING)

    fun getOptions(type: PrintCampaignType): PrintOptions {
        // Every type except STICKY falls through to the floating branch.
        return if (PrintCampaignType.STICKY.equals(type)) {
            // Example: the checker is present, check() returns false and stickyOptions.default is
            // false, so a new list with default true replaces the cache. If there is no checker,
            // or check() returns true, or default is true, the same cached object is returned.
            if (conditionChecker != null && !conditionChecker.check()) {
                if (!stickyOptions.default)
                    stickyOptions = buildOptions(PrintCampaignType.STICKY)
            }
            stickyOptions
        } else {
            // Follows the same rule as the sticky branch, but applies to the floating cache.
            if (conditionChecker != null && !conditionChecker.check()) {
                if (!floatingOptions.default)
                    floatingOptions = buildOptions(PrintCampaignType.FLOATING)
            }
            floatingOptions
        }
    }

    /**
     * Each call creates new PrintOption objects and reads titles through context.getString, so
     * titles reflect the context's resources at the time of the call.
     */
    fun buildOptions(printCampaignType: PrintCampaignType): PrintOptions {
        // STICKY gets three items with sticky artwork and the sticky row layout. Any other type
        // gets four floating-panel items.
        return if (PrintCampaignType.STICKY == printCampaignType) {
            val items = listOf(
                    PrintOption(
                            context.getString(R.string.print_option_gifts),
                            R.drawable.asset_graphic_selvetro_sticky1,
                            "mailorder/holidaycards&gifts",
                            R.string.event_print_folder_print_shop_entry),
                    PrintOption(
                            context.getString(R.string.print_option_canvas),
                            R.drawable.asset_graphic_selvetro_sticky2,
                            "mailorder/canvas",
                            R.string.event_print_folder_print_shop_entry),
                    PrintOption(
                            context.getString(R.string.print_option_photobooks),
                            R.drawable.asset_graphic_selvetro_sticky3,
                            "mailorder/photobooks/4x6layflatsoftcoverbook/builder",
                            R.string.event_print_folder_print_shop_entry))
            // A fresh build always sets default to true, so getOptions will not rebuild again
            // until someone clears the flag.
            PrintOptions(R.layout.sticky_panel_item_layout, true, items)
        } else {
            val items = listOf(
                    PrintOption(
                            context.getString(R.string.print_option_gifts),
                            R.drawable.asset_graphic_selvetro_panel1,
                            "mailorder/holidaycards&gifts",
                            R.string.event_floating_panel_print_shop_entry),
                    PrintOption(
                            context.getString(R.string.print_option_wall_decor),
                            R.drawable.asset_graphic_selvetro_panel2,
                            "mailorder/wallart",
                            R.string.event_floating_panel_print_shop_entry),
                    PrintOption(
                            context.getString(R.string.print_option_photobooks),
                            R.drawable.asset_graphic_selvetro_panel3,
                            "mailorder/photobooks/4x6layflatsoftcoverbook/builder",
                            R.string.event_floating_panel_print_shop_entry),
                    PrintOption(
                            context.getString(R.string.print_option_other),
                            R.drawable.asset_graphic_selvetro_panel4,
                            "mailorder",
                            R.string.event_floating_panel_print_shop_entry))
            // The floating list also starts with default true. Its last item links to the plain
            // "mailorder" path.
            PrintOptions(R.layout.print_option_item_layout, true, items)
        }
    }
}
