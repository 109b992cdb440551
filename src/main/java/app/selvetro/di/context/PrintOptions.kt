/*
 * Bundles an item layout resource, a mutable default flag and the options to display.
 */
package app.selvetro.di.context

import printoption.model.PrintOption

data class PrintOptions(val layout: Int,
                        var default: Boolean,
                        val items: List<PrintOption>)
