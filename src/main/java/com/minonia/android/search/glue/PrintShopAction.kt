/*
 * Function object that sends a list of description items to the print shop handler on the main
 * dispatcher, tagged "PICTURE".
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PrintShopAction(
    private val impl: SearchItemActionProviderImpl,
    private val activity: FragmentActivity
): (List<DescriptionItem<*>>, CoroutineScope) -> Unit {

    /**
     * The scope argument is unused, and .let { Unit } drops the returned Job so the expression
     * body returns Unit, as the function type requires.
     */
    override fun invoke(items: List<DescriptionItem<*>>, scope: CoroutineScope) =
        GlobalScope.launch(impl.contextPool.main) {
            impl.searchPrintShopHandler.printItems(activity, items, "PICTURE")
        }.let { Unit }
}
